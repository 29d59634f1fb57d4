/*
 * A photo frame that shows one image and reports clicks on its controls to a listener as integer
 * codes. After inflating, ButterKnife binds the image view and wires the click method to three
 * views. onClick turns the clicked view's id into a code and passes it on only when a listener has
 * been set.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import co.norrorel.driverclient.R;

public class PhotoFrame extends FrameLayout implements View.OnClickListener{

    public @interface WHICH {
    }

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
//图片

    PhotoFrameSelectListener clickListener=null;
//点击事件监听器

    public PhotoFrame(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        inflate(getContext(),R.layout.activity_photo_frame,this);
        ButterKnife.bind(this);
        // The listener is given this frame and is called on global layout passes of the image
        // view's tree.
        ivPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoFrameLayoutListener(this));
//监听图片控件的全局布局变化
    }

    /**
     * Codes: 0 confirm, 1 cancel, 2 photo. Listeners depend on these values, so keep them
     * unchanged.
     */
    @OnClick({R.id.tvGallery, R.id.ivCancel, R.id.ivPhoto})
    @Override
    public void onClick(View v) {
        if (clickListener!=null){
//设置了监听器才分发点击事件
            switch (v.getId()) {
//根据点击的控件回调不同的选项
                case R.id.btn_confirm:
                    clickListener.onSelected(0);
                    //确认
                    break;
                case R.id.iv_photo:
                    clickListener.onSelected(2);
                    break;
                case R.id.btn_cancel:
                    clickListener.onSelected(1);
                    break;
            }
        }
    }

    /**
     * ivPhoto is bound in initView, so this can be called right after construction.
     */
    public void setBitmap(Bitmap bitmap){
        ivPhoto.setImageBitmap(bitmap);
        //设置显示的图片
    }
    /**
     * Passing null stops click delivery, because onClick checks for a listener first.
     */
    public void setClickListener(PhotoFrameSelectListener listener){
//设置点击事件监听器
        this.clickListener = listener;
    }
}
