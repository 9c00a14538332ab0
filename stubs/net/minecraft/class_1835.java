package net.minecraft;

/** Stand-in for Minecraft 1.21.1's TridentItem. */
public class class_1835 extends class_1792 {
}
