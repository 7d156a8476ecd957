// Stand-in for the Fabric loader's side marker, not the loader.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
