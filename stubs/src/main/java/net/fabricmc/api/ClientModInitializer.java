// Stand-in of Fabric (see README): only what the mod and its example call; not the real class.
package net.fabricmc.api;

/** The mod's client entrypoint. */
public interface ClientModInitializer {
    void onInitializeClient();
}
