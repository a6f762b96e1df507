/*
 * Holds one package-private constant flag, DEBUG, set to true.
 */
package zaltevo.v0701api01.sam.main;

interface Debug
{
	public static final boolean DEBUG = true;
}
