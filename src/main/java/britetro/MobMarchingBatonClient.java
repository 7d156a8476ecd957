/*
 * Client entry point, loaded only in the client environment, whose initializer registers nothing.
 */
package britetro;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MobMarchingBatonClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
