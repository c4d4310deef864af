/*
 * Backs list views that must be searched by name. getView reuses rows through ViewHolderHelper and
 * hands each item to the subclass's bindView. add, remove and clear change the shown list and the
 * full copy together. The filter from getFilter matches a query against the full copy on a
 * background thread. publishResults then swaps the result into the shown list on the UI thread and
 * notifies the view. The caller's list is the shown list, so a search also changes what the caller
 * holds.
 */
package com.dalbenix.securitycommunity.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.bean.BuildListByCommunityId;
import com.dalbenix.securitycommunity.bean.CityCommunityBean;
import com.dalbenix.securitycommunity.bean.CityEntity;
import com.dalbenix.securitycommunity.bean.EstateServiceCallId;
import com.dalbenix.securitycommunity.bean.MyGroupMemberListByGroupId;
import com.dalbenix.securitycommunity.bean.RecommendedGroups;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter over the caller's list, shared and not copied. originalItems holds every row: a copy
 * taken in the constructor that add, remove and clear keep in step. Searches read it, and an empty
 * query restores it.
 */
public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T> {

    protected List<T> originalItems;
    private ListFilter filter;
    int selectedPosition = 0;

    /**
     * The caller's list itself, also handed to ArrayAdapter; getCount, getItem and getView read
     * it, and publishResults rewrites it in place on each search.
     */
    protected List<T> items;

    /**
     * Layout inflated by ViewHolderHelper when no recycled row is passed in.
     */
    protected int layoutResId;

    protected Context context;

    /**
     * Both lists start with the same rows; from here on the shown list may shrink through a search
     * while originalItems keeps every row.
     */
    public BaseArrayAdapter(Context context, List<T> items, int layoutResId) {
        super(context, layoutResId, items);

        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        originalItems = new ArrayList<>();
        originalItems.addAll(items);
    }

    /**
     * Returns the helper stored on convertView when a row is recycled, so its view cache is
     * reused; otherwise it inflates layoutResId anew. Subclasses may override this to supply
     * another helper.
     */
    protected ViewHolderHelper getHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolderHelper.get(context, convertView, layoutResId, parent, position);
    }

    // abstract binding view
    protected abstract void bindView(ViewHolderHelper holder, T object);

    @Override
    public void add(T object) {
        // Adding to both lists keeps the row visible now and findable by later searches; during a
        // search the new row shows even if it does not match the query.
        items.add(object);
        originalItems.add(object);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // Clearing both lists empties the adapter and leaves nothing for a later empty query to
        // restore.
        items.clear();
        originalItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reads the shown list, so after a search it counts only the matching rows.
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // The filter is created once and searches originalItems, so each search starts from
            // every row; publishResults rewrites the shown items list in place.
            filter = new ListFilter(originalItems);
        }

        return filter;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same id can name different rows before and after a
        // search.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Gets a helper, lets bindView fill it for the row at position, and returns its root view
        // for the list to show.
        ViewHolderHelper holder = getHolder(position, convertView, parent);

        bindView(holder, items.get(position));

        return holder.getConvertView();
    }

    @Override
    public void remove(T object) {
        // List.remove drops the first equal element from each list; if the object is absent
        // nothing changes, but the view is still notified.
        items.remove(object);
        originalItems.remove(object);
        notifyDataSetChanged();
    }

    /**
     *  filtering data
     */
    protected class ListFilter extends Filter {
        /**
         * Holds the same list object as originalItems, so rows added or removed later are seen by
         * the next search.
         */
        List<T> items;

        public ListFilter(List<T> items) {
            this.items = items;
        }

        @Override
        protected synchronized Filter.FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // A null list is replaced by an empty one, which makes every non-empty query produce
            // no rows.
            if (items == null) {
                items = new ArrayList<>();
            }
            Logger.debug("contacts original size: " + items.size());
            Logger.debug("contacts copy size: " + originalItems.size());

            // A non-empty query picks one branch from the type of the first row alone; every later
            // row is cast to that same type, so the list must hold a single row type.
            if(prefix != null && prefix.length() > 0){

                String prefixString = prefix.toString();
                // With no rows, or a first row of a type not handled below, no branch runs: values
                // stays null and count 0, and publishResults empties the shown list.
                int count = items.size();

                // Each branch builds a new list of rows whose name field contains the query,
                // tested case-sensitively, or has a space-separated word starting with it. For
                // example, the query "Park" keeps a row named "North Park" and drops one named
                // "park lane".
                if(count > 0 && items.get(0) instanceof RecommendedGroups.FriendGroupsBean){
                        Logger.info("是兴趣群组搜索........");
                        ArrayList<RecommendedGroups.FriendGroupsBean> filterItems = new ArrayList<>();

                        for(int i=0; i < count; i++){
                            RecommendedGroups.FriendGroupsBean bean = (RecommendedGroups.FriendGroupsBean) items.get(i);

                            // getGroupName must not return null, since contains is called on it
                            // directly.
                            final String groupName = bean.getGroupName();
                            if(groupName.contains(prefixString)){
                                filterItems.add(bean);
                            }else{
                                final String[] words = groupName.split(" ");

                                for(String word: words){
                                    if(word.startsWith(prefixString)){
                                        filterItems.add(bean);
                                        break;
                                    }
                                }
                            }
                        }

                        // count is the size of the matched list; publishResults uses it to choose
                        // between the two notify calls.
                        results.values = filterItems;
                        results.count = filterItems.size();
                }else
                    if(count > 0 && items.get(0) instanceof MyGroupMemberListByGroupId){
                        Logger.info("是群成员搜索................");
                        ArrayList<MyGroupMemberListByGroupId> filterItems = new ArrayList<>();

                        for(int i=0; i < count; i++){
                            MyGroupMemberListByGroupId object = (MyGroupMemberListByGroupId) items.get(i);

                            // Rows of this type match on getName, which must not be null.
                            final String name = object.getName();
                            if(name.contains(prefixString)){
                                filterItems.add(object);
                            }else{
                                final String[] words = name.split(" ");

                                for(String word: words){
                                    if(word.startsWith(prefixString)){
                                        filterItems.add(object);
                                        break;
                                    }
                                }
                            }
                        }

                        results.values = filterItems;
                        results.count = filterItems.size();
                    }else
                        if(count > 0 && items.get(0) instanceof EstateServiceCallId.UserListBean){
                            Logger.info("是物业通讯录搜索................");
                            ArrayList<EstateServiceCallId.UserListBean> filterItems = new ArrayList<>();

                            for(int i=0; i < count; i++){
                                EstateServiceCallId.UserListBean object = (EstateServiceCallId.UserListBean) items.get(i);

                                // Rows of this type also match on getName, which must not be null.
                                final String name = object.getName();
                                if(name.contains(prefixString)){
                                    filterItems.add(object);
                                }else{
                                    final String[] words = name.split(" ");

                                    for(String word: words){
                                        if(word.startsWith(prefixString)){
                                            filterItems.add(object);
                                            break;
                                        }
                                    }
                                }
                            }

                            results.values = filterItems;
                            results.count = filterItems.size();
                        }else
                            if(count > 0 && items.get(0) instanceof CityCommunityBean.CommunitysBean){
                                Logger.info("是小区搜索................");
                                ArrayList<CityCommunityBean.CommunitysBean> filterItems = new ArrayList<>();

                                for(int i=0; i < count; i++){
                                    CityCommunityBean.CommunitysBean object = (CityCommunityBean.CommunitysBean) items.get(i);

                                    // Same name rule as above; a null getName throws here and ends
                                    // the search.
                                    final String name = object.getName();
                                    if(name.contains(prefixString)){
                                        filterItems.add(object);
                                    }else{
                                        final String[] words = name.split(" ");

                                        for(String word: words){
                                            if(word.startsWith(prefixString)){
                                                filterItems.add(object);
                                                break;
                                            }
                                        }
                                    }
                                }

                                results.values = filterItems;
                                results.count = filterItems.size();
                            }else
                                if(count > 0 && items.get(0) instanceof CityEntity.CityListBean){
                                    Logger.info("是城市搜索................");
                                    ArrayList<CityEntity.CityListBean> filterItems = new ArrayList<>();

                                    for(int i=0; i < count; i++){
                                        CityEntity.CityListBean object = (CityEntity.CityListBean) items.get(i);

                                        // Same name rule again; getName must not be null.
                                        final String name = object.getName();
                                        if(name.contains(prefixString)){
                                            filterItems.add(object);
                                        }else{
                                            final String[] words = name.split(" ");

                                            for(String word: words){
                                                if(word.startsWith(prefixString)){
                                                    filterItems.add(object);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    results.values = filterItems;
                                    results.count = filterItems.size();
                                }else
                                    if(count > 0 && items.get(0) instanceof EaseUser){
                                        Logger.info("是邻居搜索................");
                                        ArrayList<EaseUser> filterItems = new ArrayList<>();

                                        for(int i=0; i < count; i++){
                                            EaseUser object = (EaseUser) items.get(i);

                                            final String name = object.getName();
                                            // Only a trimmed sex value of "1" maps to 男; any other
                                            // value, blank included, maps to 女. getSex must not be
                                            // null, as trim is called on it.
                                            final String sex = "1".equals(object.getSex().trim()) ? "男" : "女";

                                            // Besides the name rules, a user matches when the
                                            // query equals the sex label exactly: the query 女
                                            // keeps every user whose sex is not "1", whatever the
                                            // name.
                                            if(name.contains(prefixString)){
                                                filterItems.add(object);
                                            }else
                                                if(sex.equals(prefixString)){
                                                    filterItems.add(object);
                                                }else
                                                    if(sex.equals(prefixString)){
                                                        filterItems.add(object);
                                                    }else{
                                                        final String[] words = name.split(" ");

                                                        for(String word: words){
                                                            if(word.startsWith(prefixString)){
                                                                filterItems.add(object);
                                                                break;
                                                            }
                                                        }
                                                    }
                                        }

                                        results.values = filterItems;
                                        results.count = filterItems.size();
                                    }else
                                    if(count > 0 && items.get(0) instanceof BuildListByCommunityId){
                                        Logger.info("是楼栋搜索................");
                                        ArrayList<BuildListByCommunityId> filterItems = new ArrayList<>();

                                        for(int i=0; i < count; i++){
                                            BuildListByCommunityId object = (BuildListByCommunityId) items.get(i);

                                            // Rows of this type match on getBuildName rather than
                                            // getName; it must not be null.
                                            final String name = object.getBuildName();
                                            if(name.contains(prefixString)){
                                                filterItems.add(object);
                                            }else{
                                                final String[] words = name.split(" ");

                                                for(String word: words){
                                                    if(word.startsWith(prefixString)){
                                                        filterItems.add(object);
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        results.values = filterItems;
                                        results.count = filterItems.size();
                                    }
            }else{
                // A null or empty query shows every row again.
                results.values = originalItems;
                // The empty-query result is originalItems itself; publishResults copies its rows
                // into the shown list, so the two lists stay separate objects.
                results.count = originalItems.size();
            }

            Logger.debug("contacts filter results size: " + results.count);
            return results;
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing first means the shown list is replaced, not merged, so rows from an earlier
            // search never linger.
            BaseArrayAdapter.this.items.clear();
            // Unchecked cast: values is null when no branch ran, and otherwise a list of the row
            // type.
            List<T> filteredItems = (List<T>) results.values;

            if (filteredItems != null) {
                BaseArrayAdapter.this.items.addAll(filteredItems);
            }
            Logger.debug("publish contacts filter results size: " + results.count);

            // Zero results call notifyDataSetInvalidated instead of notifyDataSetChanged, so the
            // list view treats its data as no longer valid rather than just changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
