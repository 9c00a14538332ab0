package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Widget. */
public interface class_8021 {
	void method_46419(int y);
}
