// Stand-in of Fabric (see README): only what the mod and its example call; not the real class.
package net.fabricmc.api;

/** The mod's main entrypoint. */
public interface ModInitializer {
    void onInitialize();
}
