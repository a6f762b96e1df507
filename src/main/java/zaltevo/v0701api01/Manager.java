/*
 * Declares Manager as a subclass of SADeviceCoupler that adds no members of its own.
 */
package zaltevo.v0701api01;

import zaltevo.v0701api01.sam.coupler.SADeviceCoupler;

public class Manager extends SADeviceCoupler {


}
