package net.minecraft;

/** Stand-in for Minecraft 1.21.1's AxeItem (its tool superclasses are left out). */
public class class_1743 extends class_1792 {
}
