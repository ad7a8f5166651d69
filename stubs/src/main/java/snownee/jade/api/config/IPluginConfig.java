// Stand-in for Jade's IPluginConfig (not its code): only what the fluorine mod calls, written from those calls.
package snownee.jade.api.config;

public interface IPluginConfig {
}
