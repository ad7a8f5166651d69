// Stand-in for Jade's ITooltip (not its code): only what the fluorine mod calls, written from those calls.
package snownee.jade.api;

import java.util.List;

import snownee.jade.api.ui.IElement;

public interface ITooltip {
    void add(int index, List<IElement> elements);
}
