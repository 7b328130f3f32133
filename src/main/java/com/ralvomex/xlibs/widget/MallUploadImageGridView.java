/*
 * Shows a grid of images for upload, as a RecyclerView that hosts its own grid layout and adapter,
 * with an optional add tile placed first or last. The add tile is an ImageUploadBean whose id is
 * ADD_ID and sits in the adapter list beside real images, while getRealList and getImagesStrings
 * filter it out for callers. A tap on an image opens ImageActivity with every image URI, a tap on
 * the add tile calls onAddClicked while under maxPhoto, and the delete button asks for
 * confirmation, removes the item and restores the tile. Adds, deletes and updates reach
 * UploadImageListener with type codes 1, 2 and 3.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallItemImgGridBinding;
import com.ralvomex.mall.model.ImageUploadBean;
import com.ralvomex.xlibs.bigimage.ImageActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.core.recycler.OnListItemPartClickListener;
import com.ralvomex.xlibs.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @类作用 列表上传图像
 */

public class MallUploadImageGridView extends RecyclerView implements OnListItemPartClickListener {

    private List<ImageUploadBean> selected;
    /**
     * Sentinel id of the add tile; every check for the tile compares bean.id with this value.
     */
    public static final int ADD_ID=-1;

    /**
     * initImageGrid sets this to the view itself, so the layout manager and adapter are installed
     * on this view.
     */
    private RecyclerView imgGrid;
    protected GridAdpater mGridAdpater;

    /**
     * Seed list handed to the adapter at construction, holding only the add tile when it is shown;
     * removeUpload deletes the tile here as well as in the adapter.
     */
    protected List<ImageUploadBean> imgItems;

    private Context mContext;

    /**
     * Screen width in pixels, read in the constructor and divided by columms to size cells.
     */
    private int screenWidth;
    /**
     * Span count of the GridLayoutManager and the divisor for cell width; the columns attribute
     * overrides the default of 4.
     */
    private int columms=4;
    /**
     * Bound into every cell through setShowDel; set from the editable attribute or cleared by
     * setHideDelete.
     */
    private boolean showDeleteBtn=true;
    /**
     * Cell side length cached on the first bind: zero means not computed yet, and once set it is
     * never recomputed.
     */
    private int width;
    private boolean showUploadBtn=true;
    private boolean uploadBtnFirst=false;
    /**
     * Total item count at which addImage drops the add tile, the limit the add-tile tap checks,
     * and the number shown in each cell's hint.
     */
    private int maxPhoto=100;

    /**
     * Inserts the add tile into the caller's own list, so that list gains an element, then
     * replaces the adapter contents. Example: three images with uploadBtnFirst false give four
     * items with the tile at index 3.
     */
    public void setDatas(List<ImageUploadBean> images){
        if(showUploadBtn){
            images.add(uploadBtnFirst?0:images.size(),new ImageUploadBean(ADD_ID));
        }
        if(mGridAdpater!=null){
            mGridAdpater.clear();
            mGridAdpater.addItems(images);
            mGridAdpater.notifyDataSetChanged();
        }

    }

    /**
     * Splits a comma-separated path string into beans; a null or empty string leaves the grid
     * unchanged. Example: "a.jpg,b.jpg" yields two beans with those paths plus the add tile.
     */
    public void setDatas(String imagesString){
        if(!TextUtils.isEmpty(imagesString)){
            String array[]=imagesString.split(",");
            List<ImageUploadBean> images=new ArrayList<>();
            for(String img:array){
                ImageUploadBean image=new ImageUploadBean();
                image.setPath(img);
                images.add(image);
            }

            if(showUploadBtn){
                images.add(uploadBtnFirst?0:images.size(),new ImageUploadBean(ADD_ID));
            }

            if(mGridAdpater!=null){
                mGridAdpater.clear();
                mGridAdpater.addItems(images);
                mGridAdpater.notifyDataSetChanged();
            }
        }

    }

    /**
     * Returns a fresh list of the adapter items without the add tile.
     */
    public List<ImageUploadBean> getImages() {
        return mGridAdpater.getRealList();
    }

    /**
     * Joins the non-empty paths of real images with commas and trims the trailing comma; no images
     * yield an empty string. Example: paths a and b give "a,b".
     */
    public String getImagesStrings(){
        List<ImageUploadBean> images = mGridAdpater.getRealList();
        StringBuilder sb=new StringBuilder();
        for(ImageUploadBean image:images){
            if(!TextUtils.isEmpty(image.path)){
                sb.append(image.path).append(",");
            }
        }
        String result=sb.toString();
        if(result.length()>0&&result.endsWith(",")){
            result=result.substring(0,result.length()-1);
        }
        return result;
    }

    /**
     * Maps an index over real images to an adapter index: when the tile leads, adapter position 0
     * is the tile, so image 0 sits at 1.
     */
    public ImageUploadBean getImage(int index) {
        if(showUploadBtn&&uploadBtnFirst){
            index=index+1;
        }
        return mGridAdpater.getItem(index);
    }

    /**
     * Passes the bean as the change payload so only that cell rebinds, then reports type 3; index
     * is used as an adapter position without any shift for a leading tile.
     */
    public void updateImage(int index,ImageUploadBean uploadBean) {
        mGridAdpater.notifyItemChanged(index,uploadBean);

        if(uploadImageListener!=null){
            uploadImageListener.onItemUpdate(this,index,uploadBean,3);
        }
    }

    /**
     * Hides the add tile permanently: clearing showUploadBtn stops later setDatas, deletes and
     * setUploadBtnFirst from adding it again.
     */
    public void removeUpload() {
        if(showUploadBtn){
            showUploadBtn=false;

            for(ImageUploadBean bean:imgItems){
                if(ADD_ID==bean.id){
                    imgItems.remove(bean);
                    // Leaving the loop right after remove is required, because continuing a
                    // for-each over an ArrayList after removing from it throws
                    // ConcurrentModificationException.
                    break;
                }
            }
            mGridAdpater.removeADD();

            mGridAdpater.notifyDataSetChanged();
        }
    }

    /**
     * onAddClicked fires on add-tile taps below the limit; onItemUpdate reports changes with
     * adapter positions.
     */
    public interface UploadImageListener{
        void onAddClicked(MallUploadImageGridView grid, View view);

        // updateType: 1 added, 2 deleted, 3 updated
        void onItemUpdate(MallUploadImageGridView grid, int position, ImageUploadBean bean, int updateType);
    }

    /**
     * Reads fitScroll, editable, columns and max before initImageGrid runs, so the grid's span
     * count uses the configured column count.
     */
    public MallUploadImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);


        if(attrs!=null){
            TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.MallUploadImageGridView,0,0);
            try {
                if(typedArray.hasValue(R.styleable.MallUploadImageGridView_fitScroll)){
                    fitScrollView=typedArray.getBoolean(R.styleable.MallUploadImageGridView_fitScroll,false);
                }
                if(typedArray.hasValue(R.styleable.MallUploadImageGridView_editable))
                    showDeleteBtn=typedArray.getBoolean(R.styleable.MallUploadImageGridView_editable,true);

                if(typedArray.hasValue(R.styleable.MallUploadImageGridView_columns)){
                    columms=typedArray.getInt(R.styleable.MallUploadImageGridView_columns,4);
                }
                if(typedArray.hasValue(R.styleable.MallUploadImageGridView_max)){
                    maxPhoto=typedArray.getInt(R.styleable.MallUploadImageGridView_max,0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                typedArray.recycle();
            }
            // Runs only when attributes are supplied; without them nested scrolling keeps the
            // RecyclerView default.
            setNestedScrollingEnabled(fitScrollView?false:true);
        }

        // Skipped in the layout editor, leaving mGridAdpater null there, so methods that use the
        // adapter without a null check must not run in that mode.
        if (!isInEditMode()) {
            screenWidth = ViewUtil.getScreenWidth(context);
            mContext=context;

            selected = new ArrayList<>();

            initImageGrid();

        }
    }

    /**
     * Defaults to false; only the fitScroll attribute sets it.
     */
    private boolean fitScrollView;

    /**
     * Takes effect on later addImage calls and add-tile taps; the hint text changes only when
     * cells rebind.
     */
    public void setMaxPhoto(int maxPhoto){
        this.maxPhoto=maxPhoto;
    }

    /**
     * Rebinds every cell so each picks up the cleared showDeleteBtn flag.
     */
    public void setHideDelete(){
        showDeleteBtn=false;

        if(mGridAdpater!=null){
            mGridAdpater.notifyDataSetChanged();
        }
    }

    /**
     * Moves the add tile to position 0; does nothing when the tile is hidden or already first, and
     * needs the adapter built by the constructor.
     */
    public void setUploadBtnFirst(){
        if(showUploadBtn){
            if(!uploadBtnFirst){
                uploadBtnFirst=true;

                mGridAdpater.removeADD();
                mGridAdpater.addItem(0,new ImageUploadBean(ADD_ID));
            }
        }
    }

    public UploadImageListener getUploadImageListener() {
        return uploadImageListener;
    }

    public void setUploadImageListener(UploadImageListener uploadImageListener) {
        this.uploadImageListener = uploadImageListener;
    }

    /**
     * May be null; every call site checks it before invoking.
     */
    private UploadImageListener uploadImageListener;

    /**
     * Installs a GridLayoutManager with columms spans and the adapter on this view, seeds the
     * adapter with imgItems and routes item part clicks to onListItemPartClick.
     */
    private void initImageGrid() {
        imgGrid=this;
        imgItems =new ArrayList<>();

        if(showUploadBtn)
            imgItems.add(new ImageUploadBean(ADD_ID));

        imgGrid.setLayoutManager(new GridLayoutManager(getContext(),columms));
        mGridAdpater =new GridAdpater(mContext);

        //解决Bindgin刷新图片闪烁
        RecyclerView.ItemAnimator animation=null;
        setItemAnimator(animation);

        imgGrid.setAdapter(mGridAdpater);

        mGridAdpater.addItems(imgItems);
        mGridAdpater.setItemClick(this);
    }

    /**
     * Inserts before a trailing tile, or at the end when the tile leads or is absent; when the
     * count equals maxPhoto the tile is removed and the bean takes its slot. Example: maxPhoto 4
     * with three images plus a trailing tile gives count 4, so the tile goes and the bean lands at
     * 3; with two images plus the tile, count 3, the bean goes at 2.
     */
    public void addImage(ImageUploadBean bean){
        int position;

        position=mGridAdpater.getItemCount();
        if(position==maxPhoto){
            mGridAdpater.removeADD();
            position=position-1;
        }else{
            if(!uploadBtnFirst&&mGridAdpater.findAdd()!=null){
                position=position-1;
            }
        }

        mGridAdpater.addItem(position,bean);

        if(uploadImageListener!=null){
            uploadImageListener.onItemUpdate(this,position,bean,1);
        }
    }

    /**
     * Dispatches on the id of the tapped child view: imgItem means add or preview, btnDel means
     * delete.
     */
    @Override
    public void onListItemPartClick(View view, final Object obj, final int position) {
        final ImageUploadBean item= (ImageUploadBean) obj;
        if(view.getId()==R.id.imgItem){
            if(item.id==ADD_ID){
                // Item count minus the tapped tile is the image count; onAddClicked fires only
                // while it is below maxPhoto.
                if(getAdapter().getItemCount()-1<maxPhoto){
                    if(uploadImageListener!=null){
                        uploadImageListener.onAddClicked(this,view);
                    }
                }

            }else{
                // The position is shifted down by one when the tile leads, so it indexes the
                // tile-free list. Example: tile first and tapped position 2 give preview index 1.
                List<ImageUploadBean> list=mGridAdpater.getRealList();
                int index=position;

                if(showUploadBtn&&uploadBtnFirst){
                    index=index-1;
                }

                int size=list.size();
                String[] mPhotoUrls=new String[size];
                for(int i=0;i<size;i++){
                    // Concatenating with "" turns a null URI into the text "null"; an empty result
                    // is replaced by "-" so no entry is empty.
                    mPhotoUrls[i]=list.get(i).getUri()+"";

                    if(TextUtils.isEmpty(mPhotoUrls[i])){
                        mPhotoUrls[i]="-";
                    }
                }

                // The URL array and the start index travel as key1 and key3 in the extras passed
                // to ImageActivity.
                Bundle b=new Bundle();
                b.putStringArray("key1",mPhotoUrls);
                b.putInt("key3",index);
                IntentHelper.openClass(mContext, ImageActivity.class,b);
            }
        }else if(view.getId()==R.id.btnDel){

            // Deletion happens only on confirm; cancel leaves the grid as it is.
            XDialog.showSelectDialog(mContext, "", "确认删除该图片吗?", new XDialog.DialogClickListener() {
                @Override
                public void confirm() {
                    // position is the adapter index handed to setOnClick when the cell was bound.
                    mGridAdpater.removeItem(position);

                    // If addImage dropped the tile at the limit, deleting an image brings it back
                    // at the front or end per uploadBtnFirst, unless removeUpload hid it.
                    boolean isHadUpload=mGridAdpater.findAdd()!=null;

                    if(!isHadUpload){
                        if(showUploadBtn){
                            mGridAdpater.addItem(uploadBtnFirst? 0: mGridAdpater.getItemCount(),new ImageUploadBean(ADD_ID));
                        }
                    }

                    if(uploadImageListener!=null){
                        uploadImageListener.onItemUpdate(MallUploadImageGridView.this,position,item,2);
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * Adapter over all beans, add tile included; binds each cell as a square and sends clicks back
     * to the enclosing view.
     */
    class GridAdpater extends BaseModelAdapter<ImageUploadBean,MallItemImgGridBinding>{
        public GridAdpater(Context context) {
            super(context);
        }

        @Override
        public MallItemImgGridBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return MallItemImgGridBinding.inflate(inflater,parent,false);
        }

        /**
         * Cell size for the base adapter: screen width split evenly by columms, e.g. 1080 / 4 =
         * 270.
         */
        @Override
        protected int createProperSize() {
            return screenWidth/columms;
        }

        /**
         * Returns the first add tile in the list, or null when there is none.
         */
        private ImageUploadBean findAdd(){
            List<ImageUploadBean> list=getList();
            ImageUploadBean temp=null;
            for(ImageUploadBean bean:list){
                if(ADD_ID==bean.id){
                    temp=bean;
                    break;
                }
            }

            return temp;
        }

        /**
         * Builds a new list without add tiles, so changing the result leaves the adapter list
         * untouched.
         */
        public List<ImageUploadBean> getRealList(){
            List<ImageUploadBean> temp=new ArrayList<>();
            List<ImageUploadBean> list=getList();
            for(ImageUploadBean bean:list){
                if(ADD_ID!=bean.id){
                    temp.add(bean);
                }
            }

            return temp;
        }


        /**
         * Removes the add tile when present and does nothing otherwise.
         */
        private void removeADD() {
            ImageUploadBean temp=findAdd();
            if(temp!=null){
                removeItem(temp);
            }
        }

        @Override
        protected int getDefaultPic() {
            return super.getDefaultPic();
        }

        /**
         * Sizes each cell square from the screen width less this view's left and right margins,
         * e.g. (1080 - 20 - 20) / 4 = 260; the cast requires the grid's layout params to be
         * MarginLayoutParams.
         */
        @Override
        public void bindView(final MallItemImgGridBinding binding, final int position, final ImageUploadBean bean) {
            ViewGroup.MarginLayoutParams layoutParams= (ViewGroup.MarginLayoutParams) MallUploadImageGridView.this.getLayoutParams();
            ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) binding.imgLayout.getLayoutParams();

            if(width==0){
                width=(screenWidth-layoutParams.leftMargin-layoutParams.rightMargin)/columms;
            }

            params.width=width;
            params.height=width;

            // The tile shows the bundled add drawable; real images load with a corner radius of 3.
            if(ADD_ID==bean.id){
                binding.imgItem.setImageResource(R.drawable.mall_img_addimg);
            }else{
                loadNetImageWithCorner(binding.imgItem,bean.getUri(),3);
            }


            binding.uploadTips.setText("可上传"+maxPhoto+"张");
            binding.setData(bean);
            binding.setShowDel(showDeleteBtn);
            binding.executePendingBindings();

            // Both the image and the delete button pass this bean and position to setOnClick,
            // which routes clicks to onListItemPartClick.
            setOnClick(binding.imgItem,bean,position);
            setOnClick(binding.btnDel,bean,position);
        }


    }
}
