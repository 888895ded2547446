// Stand-in for GalleryFinal's PhotoView (a zoomable ImageView), which no registry serves:
// it hands the work on to the served uk.co.senab.photoview.PhotoView.
package cn.finalteam.galleryfinal.widget.zoonview;

import android.content.Context;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }
}
