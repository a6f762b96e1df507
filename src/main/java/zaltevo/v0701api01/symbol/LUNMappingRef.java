package zaltevo.v0701api01.symbol;

//! LUNMappingRef - is a unique identifier for a lun mapping.
public class LUNMappingRef extends SYMbolRef
{
        // constructors
        //
        public LUNMappingRef()
        {
        }

        public LUNMappingRef(LUNMappingRef m)
        {
                // The copy is delegated to SYMbolRef. This type adds no fields and no wire data of
                // its own.
                super( m );
        }


} // class LUNMappingRef
