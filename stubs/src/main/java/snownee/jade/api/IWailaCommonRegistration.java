// Stand-in for Jade's IWailaCommonRegistration (not its code): only what the fluorine mod calls, written from those calls.
package snownee.jade.api;

public interface IWailaCommonRegistration {
}
