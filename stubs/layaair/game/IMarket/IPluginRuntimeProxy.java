// Stand-in for the LayaAir engine's runtime proxy interface: the app answers the engine's questions through it.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    Object laya_get_value(String key);
}
