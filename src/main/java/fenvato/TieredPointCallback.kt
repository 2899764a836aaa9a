/*
 * An ActionCallback built for the given FenvaToFragment, with nothing added of its own.
 */
package fenvato

import app.points.TieredPointManager

class TieredPointCallback(fragment: FenvaToFragment) : ActionCallback(fragment)
