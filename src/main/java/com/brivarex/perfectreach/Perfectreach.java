/*
 * Mod entry point whose initializer performs no setup at all.
 */
package com.brivarex.perfectreach;

import net.fabricmc.api.ModInitializer;

public class Perfectreach implements ModInitializer {

    @Override
    public void onInitialize() {
    }
}
