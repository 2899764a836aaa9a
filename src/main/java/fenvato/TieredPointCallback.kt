package fenvato

import app.points.TieredPointManager

class TieredPointCallback(val fragment: FenvaToFragment) : TieredPointManager.Callback
