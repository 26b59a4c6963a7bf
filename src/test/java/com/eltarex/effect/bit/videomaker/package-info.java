/** Real pixels for the filters and the screenshots. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.eltarex.effect.bit.videomaker;

import org.robolectric.annotation.GraphicsMode;
