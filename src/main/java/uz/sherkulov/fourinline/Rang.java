/*
 * These are the two colours a disc can have; Shar passes one to Assets.rangBer to get its texture.
 */
package uz.sherkulov.fourinline;

public enum Rang {
	QIZIL, SARIQ
}
