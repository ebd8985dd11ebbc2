/*
 * A one-shot RegionListener: when the region is ready, it unregisters itself from the view's
 * texture entries and moves the view to the stored region.
 */
package com.nordaren.core.view.decoderView;

class ViewRegionTask implements RegionListener
{
   
    final XmGlView view;
    final int regionX;
    final int regionY;
    
    
    ViewRegionTask(XmGlView view, int x, int y)
    {
        this.view = view;
        this.regionX = x;
        this.regionY = y;
    }

    @Override
    public void onRegionReady()
    {
        view.textureEntries.setRegionListener((RegionListener)null);
        view.xmGotoGlRegion(this.regionX, this.regionY);
    } 
    
    
}
