/*
 * Holds IDs for four menu resources, all sharing type byte 0x0d.
 */
package com.alraren.chant;

public final class R$menu {
	public static final int index = 0x7f0d0000;
	public static final int main = 0x7f0d0001;
	public static final int settings = 0x7f0d0002;
	public static final int thread = 0x7f0d0003;
}
