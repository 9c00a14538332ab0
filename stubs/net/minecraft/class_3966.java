package net.minecraft;

/** Stand-in for Minecraft 1.21.1's EntityHitResult; the client hands the attack event null. */
public class class_3966 {
}
