/*
 * Holds one package-wide constant, DEBUG, set to true.
 */
package zaltevo.v0701api01.sam;

interface Debug
{
	public static final boolean	DEBUG = true;
}
