// Stand-in for Jade's Element (not its code): only what the fluorine mod calls, written from those calls.
package snownee.jade.api.ui;

public abstract class Element implements IElement {
}
