// Stand-in for NeoForge 21.1's OnlyIn (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}
