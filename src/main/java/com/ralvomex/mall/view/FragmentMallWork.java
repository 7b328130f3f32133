/*
 * Shows the goods list's category and crowd-filter pickers as single-choice dialogs, with their
 * choices loaded through HttpMall. Execute sends tasks 1 and 3 to load, which shows a progress
 * dialog and fetches the category tree or the filter list. On success it passes the list and the
 * caller's params to chooseParent or chooseCrowd. A category pick takes two dialogs, parent then
 * child, and only the second one posts a result. Params are read by position and cast, so callers
 * must pass them in the documented order with the documented types.
 */
package com.ralvomex.mall.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.model.NetResult;

import java.util.List;

import okhttp3.Call;

/**
 * The goods list's pickers (FragmentMallMall).
 * Task 1: the category picker, Execute(1, result, Boolean withAll, long parentGcId, long childGcId):
 * a class, then one of its sub-classes; answers OnPostResult(1, Long parentGcId, CategoryModel child),
 * child being the class itself (gcId 0) when "全部" is chosen.
 * Task 3: the crowd filter, Execute(3, result, long filterId): answers OnPostResult(3, CategoryModel).
 */
public class FragmentMallWork extends IWork {

    public FragmentMallWork(FragmentMallMall fragment) {
        super(fragment);
    }

    /**
     * Any other task type does nothing and returns null.
     */
    @Override
    public Object Execute(final int taskType, final IWorkResult result, final Object... params) {
        switch (taskType) {
            case 1:
                load(taskType, result, params);
                break;
            case 3:
                load(taskType, result, params);
                break;
        }
        return null;
    }

    private void load(final int taskType, final IWorkResult result, final Object... params) {
        // Both callbacks dismiss this progress dialog before doing anything else.
        getActivity().showProgressDialog("");
        HttpMall httpMall = new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                getActivity().dismissProgressDialog();
                getActivity().showToast(msg);
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                getActivity().dismissProgressDialog();
                List<CategoryModel> list = mResult.getResultList();
                // A null or empty list shows a toast and posts no result, so the caller keeps its
                // current selection.
                if (list == null || list.isEmpty()) {
                    getActivity().showToast("暂无可选项");
                } else if (taskType == 1) {
                    // Task 1 reads params as withAll, parentGcId and childGcId; task 3 reads
                    // filterId as params[0]. The Long casts need boxed longs, not ints.
                    chooseParent(result, list, (Boolean) params[0], (Long) params[1], (Long) params[2]);
                } else {
                    chooseCrowd(result, list, (Long) params[0]);
                }
            }
        });
        // The task type picks the request; its answer arrives in the callback above.
        if (taskType == 1) {
            httpMall.HttpMallCategory();
        } else {
            httpMall.HttpMallFilter();
        }
    }

    private void chooseParent(final IWorkResult result, final List<CategoryModel> parents, final boolean withAll,
                              final long parentGcId, final long childGcId) {
        String[] names = new String[parents.size()];
        // Stays -1, meaning nothing is preselected, when no gcId matches; if several match, the
        // last one wins.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = parents.get(i).getGcName();
            if (parents.get(i).gcId == parentGcId) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getActivity()).setTitle("选择分类")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Forwards the current childGcId, so the second dialog preselects the
                        // sub-class with that id if this parent has one.
                        chooseChild(result, parents.get(which), withAll, childGcId);
                    }
                }).show();
    }

    private void chooseChild(final IWorkResult result, final CategoryModel parent, boolean withAll, long childGcId) {
        final List<CategoryModel> children = parent.getChildGcList();
        if (children == null || children.isEmpty()) {
            result.OnPostResult(1, parent.gcId, new CategoryModel(0, parent.gcName));
            return;
        }
        // Example: withAll true with 3 sub-classes gives 4 rows, with "全部" at row 0 and sub-class
        // i at row i + 1; a childGcId of 0 preselects row 0.
        final int offset = withAll ? 1 : 0;
        String[] names = new String[children.size() + offset];
        int checked = withAll && childGcId == 0 ? 0 : -1;
        if (withAll) {
            names[0] = "全部";
        }
        for (int i = 0; i < children.size(); i++) {
            names[i + offset] = children.get(i).getGcName();
            if (children.get(i).gcId == childGcId) {
                checked = i + offset;
            }
        }
        new AlertDialog.Builder(getActivity()).setTitle(parent.gcName)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is below offset only when withAll is true and row 0 was tapped;
                        // otherwise the offset is removed to index the children.
                        CategoryModel child = which < offset ? new CategoryModel(0, parent.gcName) : children.get(which - offset);
                        result.OnPostResult(1, parent.gcId, child);
                    }
                }).show();
    }

    private void chooseCrowd(final IWorkResult result, final List<CategoryModel> crowds, long filterId) {
        String[] names = new String[crowds.size()];
        // Same preselection rule as chooseParent, matching on filterId.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = crowds.get(i).getGcName();
            if (crowds.get(i).gcId == filterId) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getActivity()).setTitle("适用人群")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Posts the chosen CategoryModel itself, with no parent id.
                        result.OnPostResult(3, crowds.get(which));
                    }
                }).show();
    }
}
