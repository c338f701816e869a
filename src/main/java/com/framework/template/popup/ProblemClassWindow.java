/*
 * Shows a flat list of issue categories as up to three side-by-side columns and returns the picked
 * category through the callback. Items are linked by parent id, and "-1" marks a top-level entry.
 * The constructor reads the list and any current value, and selectCategoryPath turns that value
 * into selected ids and into the parent ids that decide what the second and third columns hold.
 * refreshColumns rebuilds the column lists from those parent ids and sets each column's
 * visibility, width and highlight; item clicks update the ids and call it again. The submit button
 * reports the deepest selected category, or closes without reporting when a deeper column is still
 * open.
 */
package com.framework.template.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.owner.resource.ViewIds;
import app.view.ids.LayoutIds;
import app.template.callback.AttrValueCallback;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.template.adapter.ProblemClassAdapter;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataG;
import com.framework.template.model.value.AttrValueB;

import java.util.ArrayList;

/**
 * 问题分类选择
 */
public class ProblemClassWindow extends BaseListViewPopupWindow<InitDataG> {
    /**
     * Per-column lists, each handed to its column's adapter in initData and then cleared and
     * refilled in place by refreshColumns rather than replaced.
     */
    private ArrayList<InitDataG> firstLevelItems;
    private ArrayList<InitDataG> secondLevelItems;
    private ArrayList<InitDataG> thirdLevelItems;
    private ProblemClassAdapter firstColumnAdapter;
    private ProblemClassAdapter secondColumnAdapter;
    private ProblemClassAdapter thirdColumnAdapter;
    private RecyclerView secondColumnList, thirdColumnList;

    /**
     * secondLevelParentId decides which items fill the second column and thirdLevelParentId which
     * fill the third; an empty string means that level has no chosen parent yet.
     */
    private String secondLevelParentId = "", thirdLevelParentId = "";//二级、三级分类的父分类ID
    /**
     * Ids highlighted in each column; an empty string means nothing is selected at that level,
     * which onClick relies on to find the deepest pick.
     */
    private String firstSelectedId = "",secondSelectedId = "", thirdSelectedId = "";//各级选中的分类ID

    public ProblemClassWindow(Context mContext, AttrValueCallback callback, TemplateViewInfo viewInfo) {
        super(mContext, callback, viewInfo.title, null);
        // Unchecked cast: initData must be a list of InitDataG or null.
        items = (ArrayList<InitDataG>)viewInfo.initData;
        AttrValueB attrValue = (AttrValueB)viewInfo.attrValue;
        // Presets the selected and parent ids from the current value so the first refreshColumns
        // opens on the saved path; a null value, or an id not in the list, leaves every id empty.
        selectCategoryPath(attrValue != null ? attrValue.id : null);
        init();
    }

    /**
     * 根据要选中的分类ID，获取该分类的完整路径，选中分类的父分类，及父分类的父分类都会设置为展开状态
     * 即该分类，父分类，父分类的父分类，往上逐级展开，最多到三级时就不再往上查找了
     */
    private void selectCategoryPath(String categoryId) {
        // Example: saving category C, whose parent is B, whose parent is A, sets the first, second
        // and third selections to A, B and C, the second column's parent to A and the third
        // column's parent to B; each lookup scans the whole flat list.
        if(!TextUtils.isEmpty(categoryId) && items != null){
            for(InitDataG initDataG : items){
                if(initDataG.issueCategoryId.equals(categoryId)){//找到了要选中的分类，再找其父分类
                    //一级分类
                    if("-1".equals(initDataG.parIssueCategoryId)){
                        secondLevelParentId = categoryId;
                        firstSelectedId = categoryId;
                        return;
                    }
                    String parId = initDataG.parIssueCategoryId;
                    //二级分类
                    for(InitDataG initDataG1 : items){
                        if(initDataG1.issueCategoryId.equals(parId)){
                            // The parent is top level, so the match is a second-level item and its
                            // parent becomes both the first selection and the second column's
                            // parent.
                            if("-1".equals(initDataG1.parIssueCategoryId)){
                                firstSelectedId = parId;
                                secondSelectedId = categoryId;
                                secondLevelParentId = parId;
                                return;
                            }
                            String grandParId = initDataG1.parIssueCategoryId;
                            //三级分类
                            for(InitDataG initDataG2 : items){
                                // The search ends here whether or not the grandparent is itself
                                // top level; if the grandparent id is not in the list, no id is
                                // set.
                                if(initDataG2.issueCategoryId.equals(grandParId)){
                                    firstSelectedId = grandParId;
                                    secondSelectedId = parId;
                                    thirdSelectedId = categoryId;
                                    secondLevelParentId = grandParId;
                                    thirdLevelParentId = parId;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * It must run after initData has created the lists and adapters and after initViews has found
     * the extra columns, because every branch below touches all three views.
     */
    private void refreshColumns(){
        boolean showFirstColumn = false;
        boolean showSecondColumn = false;
        boolean showThirdColumn = false;
        // With a null or empty list no column list is rebuilt, and the final else branch shows the
        // first column alone.
        if(items != null && items.size() > 0){
            firstLevelItems.clear();
            //先查找一级分类
            for(InitDataG initDataG : items){
                if("-1".equals(initDataG.parIssueCategoryId)){
                    firstLevelItems.add(initDataG);
                    showFirstColumn = true;
                }
            }
            //查找当前选中的一级父分类下的所有二级分类
            if(firstLevelItems.size() > 0){
                secondLevelItems.clear();
                if(TextUtils.isEmpty(secondLevelParentId)){//如果是进入页面初始化，则找到一级分类列表里的第一个分类的下一级分类列表做为结果
                    // The default is kept in the field, so later refreshes keep showing this
                    // item's children until a first-column click changes it.
                    secondLevelParentId = firstLevelItems.get(0).issueCategoryId;
                }
                for(InitDataG initDataG : items){
                    if(secondLevelParentId.equals(initDataG.parIssueCategoryId)){
                        secondLevelItems.add(initDataG);
                        showSecondColumn = true;
                    }
                }
            }
            //查找当前选中的二级父分类下的所有三级分类
            if(secondLevelItems != null && secondLevelItems.size() > 0){
                thirdLevelItems.clear();
                if(!TextUtils.isEmpty(thirdLevelParentId)){
                    for(InitDataG initDataG : items){
                        if(thirdLevelParentId.equals(initDataG.parIssueCategoryId)){
                            thirdLevelItems.add(initDataG);
                            showThirdColumn = true;
                        }
                    }
                }
            }

        }
        //分别初始化各级列表
        if(showFirstColumn && showSecondColumn && showThirdColumn){
            // With no saved value, the first top-level item is highlighted, matching the default
            // second-column parent chosen above.
            if(TextUtils.isEmpty(firstSelectedId)){
                firstSelectedId = firstLevelItems.get(0).issueCategoryId;
            }
            recyclerView.setVisibility(View.VISIBLE);
            secondColumnList.setVisibility(View.VISIBLE);
            thirdColumnList.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            lp1.weight = 2;
            recyclerView.setLayoutParams(lp1);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) secondColumnList.getLayoutParams();
            lp2.weight = 3;
            secondColumnList.setLayoutParams(lp2);
            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) thirdColumnList.getLayoutParams();
            lp3.weight = 3;
            thirdColumnList.setLayoutParams(lp3);
            firstColumnAdapter.setSelectedId(0, firstSelectedId);
            secondColumnAdapter.setSelectedId(0, secondSelectedId);
            thirdColumnAdapter.setSelectedId(1, thirdSelectedId);
        }else if(showFirstColumn && showSecondColumn){
            if(TextUtils.isEmpty(firstSelectedId)){
                firstSelectedId = firstLevelItems.get(0).issueCategoryId;
            }
            recyclerView.setVisibility(View.VISIBLE);
            secondColumnList.setVisibility(View.VISIBLE);
            thirdColumnList.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            lp1.weight = 3;
            recyclerView.setLayoutParams(lp1);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) secondColumnList.getLayoutParams();
            lp2.weight = 4;
            secondColumnList.setLayoutParams(lp2);
            firstColumnAdapter.setSelectedId(0, firstSelectedId);
            secondColumnAdapter.setSelectedId(1, secondSelectedId);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            secondColumnList.setVisibility(View.GONE);
            thirdColumnList.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            lp.weight = 1;
            recyclerView.setLayoutParams(lp);
            firstColumnAdapter.setSelectedId(1, firstSelectedId);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.template_view_problem_listview;
    }

    /**
     * The base class supplies only the first column as recyclerView; the second and third columns
     * are looked up here and must exist in the problem layout.
     */
    @Override
    protected void initViews() {
        super.initViews();
        secondColumnList = findView(ViewIds.list2);
        thirdColumnList = findView(ViewIds.list3);
    }

    /**
     * Left empty so the columns are drawn without the base class's divider.
     */
    @Override
    public void addDivider(RecyclerView recyclerView) {
    }

    /**
     * Creates the lists before the adapters that wrap them, then runs the first refresh; the
     * submit button is hidden when every column is empty.
     */
    @Override
    public void initData() {
        firstLevelItems = new ArrayList<>();
        secondLevelItems = new ArrayList<>();
        thirdLevelItems = new ArrayList<>();

        firstColumnAdapter = new ProblemClassAdapter(firstLevelItems);
        bindAdapter(recyclerView, firstColumnAdapter);
        secondColumnAdapter = new ProblemClassAdapter(secondLevelItems);
        bindAdapter(secondColumnList, secondColumnAdapter);
        thirdColumnAdapter = new ProblemClassAdapter(thirdLevelItems);
        bindAdapter(thirdColumnList, thirdColumnAdapter);

        refreshColumns();

        if((firstLevelItems == null || firstLevelItems.isEmpty())
                && (secondLevelItems == null || secondLevelItems.isEmpty())
                && (thirdLevelItems == null || thirdLevelItems.isEmpty())){
            findView(ViewIds.submit).setVisibility(View.GONE);
        }
        onInitFinished();
    }

    @Override
    protected void onPrepareView() {
        super.onPrepareView();
        findView(ViewIds.submit).setOnClickListener(this);
    }

    /**
     * Example: with A selected in the first column and A's children showing in the second column,
     * secondSelectedId is empty, so A is chosen, returnToNext turns false and the window closes
     * without calling setAttrValue.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == ViewIds.submit && callback != null){
            String selectId = null;
            boolean returnToNext = true;//是否提交选中的分类（选中项还有下一级列表显示时不提交）
            // The deepest non-empty selection is the one reported.
            if(!TextUtils.isEmpty(thirdSelectedId)){
                selectId = thirdSelectedId;
            }else if(!TextUtils.isEmpty(secondSelectedId)){
                // A second-level pick whose children are showing in the third column is not
                // reported either.
                if(thirdColumnList.getVisibility() == View.VISIBLE){
                    returnToNext = false;
                }
                selectId = secondSelectedId;
            }else if(!TextUtils.isEmpty(firstSelectedId)){
                if(secondColumnList.getVisibility() == View.VISIBLE){
                    returnToNext = false;
                }
                selectId = firstSelectedId;
            }
            if(selectId == null){
                return;
            }
            // The reported value pairs the id with the matching item's issueCategoryValue; if no
            // item matches, nothing is sent, but the window still closes.
            if(returnToNext){
                for(InitDataG initDataG : items){
                    if(initDataG.issueCategoryId.equals(selectId)){
                        AttrValueB attrValueB = new AttrValueB();
                        attrValueB.id = selectId;
                        attrValueB.value = initDataG.issueCategoryValue;
                        callback.setAttrValue(attrValueB);
                        break;
                    }
                }
            }
            dismissWindow();
        }
    }

    /**
     * A click selects the item, clears every deeper selection and makes the clicked item the
     * parent of the next column; a third-column click changes only the highlight. Example:
     * clicking B in the second column sets secondSelectedId and thirdLevelParentId to B, so the
     * third column shows B's children if it has any.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter == firstColumnAdapter){
            if(firstLevelItems != null && firstLevelItems.size() > 0){
                // position indexes the list shown by that column's adapter.
                String parentId = firstLevelItems.get(position).issueCategoryId;
                firstSelectedId = parentId;
                secondSelectedId = "";
                thirdSelectedId = "";
                secondLevelParentId = parentId;
                thirdLevelParentId = "";
            }
        }else if(adapter == secondColumnAdapter){
            if(secondLevelItems != null && secondLevelItems.size() > 0){
                String parentId = secondLevelItems.get(position).issueCategoryId;
                secondSelectedId = parentId;
                thirdSelectedId = "";
                thirdLevelParentId = parentId;
            }
        }else if(adapter == thirdColumnAdapter){
            if(thirdLevelItems != null && thirdLevelItems.size() > 0){
                thirdSelectedId = thirdLevelItems.get(position).issueCategoryId;
            }
        }
        refreshColumns();
    }
}
