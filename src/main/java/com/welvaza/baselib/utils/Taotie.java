/*
 * Launches camera, multi-photo pick and image preview screens through implicit intents, and
 * returns the chosen images to a callback. Creating a Taotie removes any earlier TempFragment and
 * commits a new headless one, so the results arrive in that fragment rather than in the caller.
 * Each capture, selectMore or preview call makes a PhotoRequest. Its start stores the request code
 * and callback in the fragment's PickState, marks the result type and launches the intent from the
 * fragment. When a result comes back with the same request code and an OK result, TempFragment
 * turns the extras into ImageInfo objects and passes them to the callback.
 */
package com.welvaza.baselib.utils;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvaza.baselib.bean.must.ImageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器
 *
 */
public final class Taotie {

    /**
     * Both references are weak, so holding a Taotie does not keep the activity or fragment alive;
     * start does nothing once the activity is gone.
     */
    final WeakReference<TempFragment> fragmentRef;
    final WeakReference<FragmentActivity> activityRef;

    private Taotie(@NonNull FragmentActivity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        new WeakReference<>(fragment);
        // Without a parent fragment the helper goes into the activity's fragment manager;
        // otherwise it goes into the given fragment's child manager.
        if(fragment == null){
            List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
            if(fragmentList.size() > 0){
                for (Fragment f: fragmentList) {
                    if(f instanceof TempFragment){
                        // Older helper fragments are removed first so only one PickState receives
                        // results.
                        activity.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
                    }
                }
            }
            TempFragment tempFragment = new TempFragment();
            // commitNow adds the fragment synchronously, so a start call right after construction
            // already has a fragment to launch from.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(tempFragment,"empty").attach(tempFragment).commitNow();
            fragmentRef = new WeakReference<>(tempFragment);
        }else{
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            if(fragmentList.size() > 0){
                for (Fragment f: fragmentList) {
                    if(f instanceof TempFragment){
                        fragment.getChildFragmentManager().beginTransaction().remove(f).commitNow();
                    }
                }
            }
            TempFragment tempFragment = new TempFragment();
            fragment.getChildFragmentManager().beginTransaction()
                    .add(tempFragment,"empty").attach(tempFragment).commitNow();
            fragmentRef = new WeakReference<>(tempFragment);
        }

    }

    /** 同 from */
    public static Taotie with(@NonNull FragmentActivity activity) { return from(activity); }

    /** 同 capture */
    public PhotoRequest camera() { return capture(); }

    /** 同 selectMore */
    public PhotoRequest gallery(int maxCount) { return selectMore(maxCount); }

    public static Taotie from(@NonNull FragmentActivity activity) {
        // Always uses the activity's fragment manager, since the fragment argument is null.
        return new Taotie(activity, null);
    }

    // 拍照
    public PhotoRequest capture() {
        // For capture the count is 1 and start does not use it.
        return new PhotoRequest(this, 1, 1,
                null);
    }

    // 选择多张照片
    public PhotoRequest selectMore(int maxCount) {
        // A maxCount of 0 passes the constructor check; negative values throw
        // IllegalArgumentException.
        return new PhotoRequest(this, 2, maxCount,
                null);
    }

    // 图片预览
    public PhotoRequest preview(int index, ArrayList<ImageInfo> images) {
        // The constructor checks index only against negatives, not against the list size.
        return new PhotoRequest(this, 3, index, images);
    }

    private TempFragment getFragment(){
        return fragmentRef.get();
    }

    private FragmentActivity getActivity() {
        return activityRef.get();
    }

    public interface ResultCallback{
        void onResult(int requestCode, ArrayList<ImageInfo> imageList);
    }

    public static final class PhotoRequest {

        private final Taotie owner;
        // 1：拍照，2：选图，3：预览
        private final int type;
        /**
         * Holds the maximum selectable count for type 2 and the start index for type 3.
         */
        private final int maxOrIndex;
        private final ArrayList<ImageInfo> images;

        /**
         * Cropping is off by default with a 300 x 300 output.
         */
        private boolean cropEnabled = false;
        private int outputX = 300;
        private int outputY = 300;

        /**
         * 设置裁剪输出尺寸，如果不需要裁剪则不需要调用此方法
         * 选图时开启裁剪只能选择一张图片
         * @param isCrop 是否裁剪
         * @param x 输出宽度
         * @param y 输出高度
         * @return 图片选择器
         */
        public PhotoRequest crop(boolean isCrop, int x, int y) {
            // Calling with false changes nothing, so once cropping is enabled it stays on for this
            // request.
            if (isCrop) {
                this.cropEnabled = isCrop;
                if (outputX > 0) {
                    this.outputX = x;
                }
                if (outputY > 0) {
                    this.outputY = y;
                }
            }
            return this;
        }

        private PhotoRequest(Taotie owner, int type, int maxOrIndex, ArrayList<ImageInfo> images) {
            this.owner = owner;
            this.type = type;
            this.maxOrIndex = maxOrIndex;
            this.images = images;
            // Only selection and preview are checked; capture never throws here.
            if (type == 2){
                if(maxOrIndex < 0){
                    throw  new IllegalArgumentException("max photo size must bigger than zero");
                }
            }else if(type == 3){
                if(maxOrIndex < 0){
                    throw  new IllegalArgumentException("index: " + maxOrIndex + " incorrect");
                }
            }
        }

        /** 同 start */
        public void deliverResult(int requestCode, ResultCallback callback) { start(requestCode, callback); }

        public void start(int requestCode, ResultCallback callback) {
            // If the activity has been collected, nothing is launched and the callback is not
            // stored.
            if (owner.getActivity() == null) {
                return;
            }

            // Stores the code and callback before launching so the result can be matched to this
            // call; a second start replaces the first one's callback.
            owner.deliverResult(requestCode,callback);

            if (type == 1) { // capture
                TempFragment fragment = owner.getFragment();
                if(fragment != null){
                    // resultType tells onActivityResult which extras to read for this request
                    // code.
                    fragment.state.resultType = 1;
                    Intent captureIntent = new Intent("com.ganglian.uhome.action.CAPTURE");
                    captureIntent.putExtra("requestCode", 0x9999);
                    if (cropEnabled) {
                        captureIntent.putExtra("is_crop", true);
                        captureIntent.putExtra("OUTPUT_X", outputX);
                        captureIntent.putExtra("OUTPUT_Y", outputY);
                    }
                    fragment.startActivityForResult(captureIntent, requestCode);
                }
            } else if (type == 2) { // select multiple photos
                TempFragment fragment  = owner.getFragment();
                if(fragment != null){
                    fragment.state.resultType = 2;
                    Intent multiIntent = new Intent("com.ganglian.uhome.action.SELECT_MORE_PHOTO");
                    // With crop on, the picker is limited to one image whatever maxOrIndex was.
                    if (cropEnabled) {
                        multiIntent.putExtra("is_crop", true);
                        multiIntent.putExtra("OUTPUT_X", outputX);
                        multiIntent.putExtra("OUTPUT_Y", outputY);
                        multiIntent.putExtra("max_select_iv", 1);
                    } else {
                        multiIntent.putExtra("max_select_iv", maxOrIndex);
                    }
                    fragment.startActivityForResult(multiIntent, requestCode);
                }

            } else if (type == 3) { // preview
                TempFragment fragment  = owner.getFragment();
                if(fragment != null){
                    fragment.state.resultType = 3;
                    Intent previewIntent = new Intent("com.ganglian.uhome.action.PREVIEW_IMAGE_LIST");
                    previewIntent.putExtra("indext", maxOrIndex);
                    // The list is sent as a Serializable ArrayList, and the preview result is read
                    // back under the same key.
                    previewIntent.putExtra("image_list", images);
                    fragment.startActivityForResult(previewIntent, requestCode);
                }
            }
        }
    }

    private void deliverResult(int requestCode,ResultCallback callback){
        // The null checks cover a fragment that has already been collected, in which case nothing
        // is stored.
        if ((fragmentRef != null) && (fragmentRef.get() != null)) {
            fragmentRef.get().prepare(requestCode,callback);
        }
    }

    public static final class TempFragment extends Fragment {
        /**
         * There is one state per fragment, so only the latest request on this fragment is
         * remembered.
         */
        final PickState state = new PickState();

        public void prepare(int requestCode,ResultCallback callback) {
            state.setRequestCode(requestCode);
            state.setCallback(callback);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results without an Intent are dropped, and the callback is not called at all.
            if (data == null) {
                return;
            }
            // Results for other request codes, such as other screens started by this fragment, are
            // ignored.
            if (requestCode == state.requestCode) {
                int type = state.resultType;
                if (type == 1) { // 拍照
                    // -1 is Activity.RESULT_OK; any other result code gives no callback.
                    if (resultCode == -1) {
                        String path = data.getStringExtra("IMAGE_PATH");
                        ArrayList<ImageInfo> list = new ArrayList<>();
                        list.add(new ImageInfo(1, path));
                        state.deliver(list);
                    }
                } else if (type == 2) { // 选图
                    if (resultCode == -1) {
                        // Each selected path becomes one ImageInfo, in the order the picker
                        // returned them.
                        ArrayList<String> paths = data.getStringArrayListExtra("select_iv_list");
                        ArrayList<ImageInfo> list = new ArrayList<>();
                        for (String p : paths) {
                            list.add(new ImageInfo(1, p));
                        }
                        state.deliver(list);
                    }
                } else if (type == 3) { // preview image
                    if (resultCode == -1) {
                        ArrayList<ImageInfo> list = (ArrayList<ImageInfo>) data.getSerializableExtra("image_list");
                        state.deliver(list);
                    }
                }
            }
        }

        /**
         * 记录当前请求的类型、请求码与回调
         */
        private static final class PickState{
            //请求码
            public int requestCode;
            public ResultCallback callback;
            /**
             * Defaults to capture until start sets it.
             */
            public int resultType = 1;
            public void deliver(ArrayList<ImageInfo> imageList){
                // With no callback, results are dropped silently.
                if(callback != null){
                    callback.onResult(requestCode,imageList);
                }
            }
            public void setCallback(ResultCallback callback) {
                this.callback = callback;
            }
            public void setRequestCode(int requestCode) {
                this.requestCode = requestCode;
            }
        }
    }
}
