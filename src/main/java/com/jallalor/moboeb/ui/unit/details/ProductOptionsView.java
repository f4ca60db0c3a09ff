/*
 * Builds and refreshes a product's option picker: one row per SKU property, each holding buttons
 * for its options, plus stock labels. As an Observer, update rebuilds everything from the detail
 * holder's current bean. It splits sku.properties on "_" into the ordered property ids, seeds
 * selectedValues from each property's selected option, works out which options lead to a known
 * SKU, and then renders the rows. The click listeners write into selectedValues, join them with
 * buildSelectedKey, and look the key up in sku.optionvalues to get a SKU id. Before calling the
 * loader, they check extraParams as a cache of detail JSON keyed by SKU id.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.moboeb.bean.GoodDetailBean;
import com.jallalor.moboeb.bean.GoodDetailBean.ProductBean4Details;
import com.jallalor.moboeb.bean.GoodDetailBean.Proper;
import com.jallalor.moboeb.bean.GoodDetailBean.SKU;
import com.jallalor.moboeb.bean.ProductBean.PromotionItem;
import com.jallalor.moboeb.data.GoodDetailLoader;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.FlowLayout;
import com.jallalor.moboeb.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public final class ProductOptionsView implements Observer {
    public Activity activity;
    public View rootView;
    public Context context;
    DetailHolder detailHolder;
    /**
     * Loader for SKU details. Its OptionsCallback notifies the detail holder when a load finishes.
     */
    GoodDetailLoader cartService;
    public LayoutInflater inflater;
    private LinearLayout optionContainer;
    private TextView stockNumText;
    private TextView stockOptionText;
    /**
     * Number of ids in sku.properties, set in update. Rendering and key building loop over this
     * many positions.
     */
    private int propertyCount;
    GoodDetailBean goodDetail;
    /**
     * For each property position, the option ids that, swapped into the current selected
     * combination, map to a SKU. Filled by buildValidOptions.
     */
    private ArrayList<Set<Integer>> validOptionSets;
    /**
     * Maps a property id to its position in sku.properties.
     */
    private HashMap<String, Integer> propertyIndexMap = new HashMap<String, Integer>();
    /**
     * Option items for each property position, in the order they are rendered.
     */
    private HashMap<Integer, ArrayList<OptionItem>> optionItemsByProperty = new HashMap();
    /**
     * Chosen option id for each property position. Written by update and by the option click
     * listeners.
     */
    HashMap<Integer, String> selectedValues = new HashMap();
    /**
     * Property id to display name, shown as the title of each row.
     */
    private HashMap<String, String> propertyNames = new HashMap();
    private ArrayList<String> propertyKeys = new ArrayList();
    private int initialCount = 1;
    /**
     * SKU id to GoodDetailBean JSON. A hit lets a click apply that detail without a load. The
     * constructor replaces this map with the caller's.
     */
    HashMap<String, String> extraParams = new HashMap<String, String>();

    public ProductOptionsView(Activity activity, DetailHolder detailHolder,
            HashMap<String, String> extraParams) {
        // The loader is built on the holder's bean at construction, while goodDetail is replaced
        // again in each update. rootView is inflated without a parent, so the caller must attach
        // it.
        this.extraParams = extraParams;
        this.activity = activity;
        this.context = activity;
        this.detailHolder = detailHolder;
        this.inflater = LayoutInflater.from(activity);
        this.goodDetail = detailHolder.mGoodDetailDetailBean;
        cartService = new GoodDetailLoader(detailHolder.mGoodDetailDetailBean);
        cartService.setListener(new OptionsCallback(this));
        this.rootView = this.inflater.inflate(R.layout.mobo_view_product_options, null);
        optionContainer = ((LinearLayout) rootView.findViewById(R.id.option_content));
        stockNumText = ((TextView) rootView.findViewById(R.id.tv_stock_num));
        stockOptionText = ((TextView) rootView.findViewById(R.id.tv_stock_option));
    }

    /**
     * Writes option into optionPart at index, which changes the passed array, and returns all
     * parts joined by "_". For example, index 1, option "7" and parts {"3","5"} give "3_7".
     */
    private static String buildOptionKey(int index, String option, String[] optionPart) {
        optionPart[index] = option;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < optionPart.length; i++) {
            sb.append(optionPart[i]);
            if (i < -1 + optionPart.length)
                sb.append("_");
        }
        return sb.toString();
    }

    /**
     * Fills validOptionSets. It first joins each property's selected_option, in sku.properties
     * order, into currentKey. Then, for each position, it tries every option id in that slot while
     * the other slots keep their current choice. It keeps the ids whose key maps to a non-empty
     * SKU id.
     */
    final void buildValidOptions() {
        SKU sku = goodDetail.data.product.sku;

        String[] propertyIds = sku.properties.split("_");
        int count = propertyIds.length;

        ArrayList<GoodDetailBean.Proper> properties = sku.property_list;
        String currentKey = "";

        GoodDetailBean.Proper[] propers = new GoodDetailBean.Proper[count];
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < properties.size(); j++) {
                Proper proper = (Proper)properties.get(j);
                if (propertyIds[i].equals(proper.property)) {
                    propers[i] = proper;
                    // Example: properties "10_20" with selected options "1" and "4" give
                    // currentKey "1_4".
                    currentKey = currentKey + proper.selected_option;
                    if (i < count - 1) {
                        currentKey = currentKey + "_";
                    }
                    break;
                }
            }
        }

        validOptionSets = new ArrayList<Set<Integer>>();
        for (int i = 0; i < count; i++) {
            // TreeSet keeps the ids sorted, but only membership is ever read.
            validOptionSets.add(new TreeSet<Integer>());
        }

        for (int i = 0; i < count; i++) {
            Set<Integer> set = validOptionSets.get(i);
            set.clear();

            Proper proper = propers[i];
            Set<String> optionIDs = proper.options.keySet();
            for (String optionID : optionIDs) {
                // currentKey is split afresh for each option, so only slot i differs from the
                // current combination. With "1_4", option "2" at slot 0 tests the key "2_4".
                String key = buildOptionKey(i, optionID, currentKey.split("_"));

                String optionTag = sku.optionvalues.get(key);

                if (!(TextUtils.isEmpty(optionTag))) {
                    // Option ids are parsed as integers here, so they must be numeric strings.
                    set.add(Integer.valueOf(optionID));
                }
            }
        }
    }

    /**
     * Adds one row per property position to optionContainer, using the Proper at that index of
     * property_list, the name from propertyNames and the items stored under that position. A
     * selected item gets the on background. An item outside that position's valid set is shown
     * disabled with no click listener. Every other item gets the off background and a click
     * listener.
     */
    private void renderOptions() {
        for (int i = 0; i < propertyCount; i++) {
            GoodDetailBean.Proper proper = goodDetail.data.product.sku.property_list.get(i);
            View convertView;
            if (proper == null) {
                convertView = null;
            } else {
                RelativeLayout layout;
                int count;
                convertView = inflater.inflate(R.layout.mobo_view_goods_option, null);
                OptionViewHolder holder = new OptionViewHolder(this);
                holder.tipView = ((TextView) convertView.findViewById(R.id.tv_optionTip));
                holder.valueLayout = ((FlowLayout) convertView.findViewById(R.id.fl_option_value));
                convertView.setTag(holder);
                String[] propertyIds = goodDetail.data.product.sku.properties.split("_");
                holder.tipView.setText((CharSequence) this.propertyNames.get(propertyIds[i]));
                FlowLayout flowLayout = holder.valueLayout;
                ArrayList<OptionItem> items = optionItemsByProperty.get(i);
                // A position with no items renders a row with no buttons.
                if (items == null) {
                    count = 0;
                } else {
                    count = items.size();
                }
                for (int j = 0; j < count; j++) {
                    layout = new RelativeLayout(context);
                    // Each option is a RelativeLayout 32dp high with 8dp right and 12dp top
                    // margins, wrapping a TextView. The margin cast relies on the LinearLayout
                    // params passed to addView here.
                    flowLayout.addView(
                            layout,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils
                                    .dpToPx(context, 32.0F)));
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layout
                            .getLayoutParams();
                    marginLayoutParams.rightMargin = AppUtils.dpToPx(context, 8.0F);
                    marginLayoutParams.topMargin = AppUtils.dpToPx(context, 12.0F);
                    OptionItem optionItem = (OptionItem) items.get(j);
                    TextView itemTextView = new TextView(context);
                    layout.addView(itemTextView);
                    itemTextView.setTextColor(context.getResources().getColor(R.color.mobo_50p_black));
                    itemTextView.setText(optionItem.label);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemTextView
                            .getLayoutParams();
                    itemTextView.setPadding(20, 2, 20, 2);
                    // Unit 2 is scaled pixels. The later 16sp setting is the size that takes
                    // effect, and gravity 17 centres the text.
                    itemTextView.setTextSize(2, 14.0F);
                    layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = AppUtils.dpToPx(context, 45.0F);
                    itemTextView.setTextSize(2, 16.0F);
                    itemTextView.setLayoutParams(layoutParams);
                    itemTextView.setGravity(17);
                    if (optionItem.selected) {
                        layout.setBackgroundResource(R.drawable.mobo_btn_option_on);
                    } else if (!((Set<Integer>) validOptionSets.get(i))
                            .contains(Integer.valueOf(optionItem.value))) {
                        layout.setBackgroundResource(R.drawable.mobo_btn_option_disable);
                        itemTextView.setOnClickListener(null);
                    } else {
                        layout.setBackgroundResource(R.drawable.mobo_btn_option_off);
                        itemTextView.setOnClickListener(new SelectOptionClickListener(this, layout,
                                optionItem));
                        itemTextView.setOnClickListener(new FlowOptionClickListener(this, flowLayout,
                                layout, optionItem));
                    }
                }
            }
            optionContainer.addView(convertView);
        }
    }

    /**
     * Joins selectedValues for positions 0 to propertyCount-1 with "_" and stops at the first
     * missing or empty value. With two properties, {0:"1",1:"4"} gives "1_4", while a missing
     * position 1 gives "1_".
     */
    final String buildSelectedKey() {
        StringBuilder selectedKeyBuilder = new StringBuilder();
        for (int i = 0; i < propertyCount; i++) {
            String option = selectedValues.get(Integer.valueOf(i));
            if (TextUtils.isEmpty(option)) {
                break;
            }
            selectedKeyBuilder.append(option);
            if (i < -1 + propertyCount) {
                selectedKeyBuilder.append("_");
            }
        }
        return selectedKeyBuilder.toString();
    }

    /**
     * Returns the SKU id mapped to the current selection key, or null when the map has no entry
     * for it. Any exception along the way, such as a null sku, falls back to the product's
     * item_id.
     */
    public final String getSelectedSkuId() {
        String result = "";
        try {
            String selectedKey = buildSelectedKey();
            result = goodDetail.data.product.sku.optionvalues.get(selectedKey);

            return result;
        } catch (Exception e) {
            result = goodDetail.data.product.item_id;
        }

        return result;
    }

    /**
     * Public access to buildSelectedKey for callers outside this package.
     */
    public final String getSelectedKey() {
        return buildSelectedKey();
    }

    /**
     * Observer callback that rebuilds the whole picker from the detail holder's current bean. It
     * reads neither the observable nor the data argument.
     */
    @Override
    public final void update(Observable observable, Object data) {
        this.goodDetail = detailHolder.mGoodDetailDetailBean;
        GoodDetailBean preGoodDetailBean = this.goodDetail;
        this.goodDetail = preGoodDetailBean;
        
        ProductBean4Details productBean = this.goodDetail.data.product;
        if (productBean != null) {
            this.propertyKeys.clear();
            if (productBean.sku != null) {
                SKU sku = this.goodDetail.data.product.sku;
                ArrayList<Proper> propertyList = sku.property_list;
                // propertyKeys, propertyCount and propertyIds all come from the same "_" split of
                // sku.properties, so their positions agree.
                this.propertyKeys.addAll(Arrays.asList(sku.properties.split("_")));
                this.propertyCount = sku.properties.split("_").length;
                String[] propertyIds = sku.properties.split("_");
                // buildValidOptions reads the sku straight from goodDetail, which is already set
                // at this point.
                buildValidOptions();
                propertyIndexMap.clear();
                // Must be filled before the loop below, which uses it to map each Proper to its
                // position.
                for (int i = 0; i < propertyCount; i++) {
                    propertyIndexMap.put(propertyIds[i], i);
                }
                this.optionItemsByProperty.clear();
                selectedValues.clear();
                for (int i = 0; i < propertyList.size(); i++) {
                    // Every property in property_list must appear in sku.properties; a missing id
                    // yields null here, and unboxing it throws.
                    int propertyIndex = propertyIndexMap.get(propertyList.get(i).property);
                    // Seeding with the selected options makes buildSelectedKey return the current
                    // SKU's key until a click changes it.
                    selectedValues.put(
                            Integer.valueOf(propertyIndex),
                            propertyList.get(i).selected_option);
                    propertyNames.put(
                            propertyList.get(i).property,
                            propertyList.get(i).property_name);

                    Proper property = propertyList.get(i);
                    ArrayList<OptionItem> items = new ArrayList<OptionItem>();
                    // Option ids are sorted as strings, so "10" comes before "2".
                    SortedSet<String> optionIds = new TreeSet<String>();
                    optionIds.addAll(property.options.keySet());
                    int index = -1;
                    // index ends up at the same position as propertyIndex, since both come from
                    // the same split ids.
                    for (int j = 0; j < propertyKeys.size(); j++) {
                        if (property.property.equals(propertyKeys.get(j))) {
                            index = j;
                            break;
                        }
                    }
                    for (String optionId : optionIds) {
                        OptionItem optionItem = new OptionItem(this);
                        optionItem.value = Integer.valueOf(optionId).intValue();
                        optionItem.label = ((String) property.options.get(optionId));
                        optionItem.propertyIndex = index;
                        // selected_option must parse as an integer. Only the option equal to it
                        // starts as selected.
                        if (optionItem.value == Integer.valueOf(property.selected_option)
                                .intValue()) {
                            optionItem.selected = true;
                        }
                        items.add(optionItem);
                    }
                    optionItemsByProperty.put(
                            Integer.valueOf(propertyIndex),
                            items);
                }
            }
            // Old rows are removed before rendering so that repeated updates do not stack rows.
            optionContainer.removeAllViews();
            renderOptions();
            if((null != preGoodDetailBean.data) &&(null != preGoodDetailBean.data.product)) {
                ProductBean4Details product = preGoodDetailBean.data.product;
                if(null != product.sku) {
                    stockOptionText.setText(String.valueOf(product.sku.selected_option_values));
                }
                boolean shouldDisplay = false;
                // Stock comes from the first promotion when the list has a non-null first entry;
                // otherwise it comes from the product. For example, a promotion with stock 5 shows
                // 5 whatever the product stock is.
                if (goodDetail.data != null
                        && goodDetail.data.product != null
                        && goodDetail.data.product.promotions != null
                        && goodDetail.data.product.promotions.size() > 0) {
                    if (goodDetail.data.product.promotions.get(0) != null) {
                        shouldDisplay = true;
                    }
                }
                if (shouldDisplay) {
                    PromotionItem promotion = goodDetail.data.product.promotions.get(0);
                    stockNumText.setText(String.valueOf(promotion.stock));
                } else{
                    stockNumText.setText(String.valueOf(productBean.stock));
                }
                
            }
        }
    }

}
