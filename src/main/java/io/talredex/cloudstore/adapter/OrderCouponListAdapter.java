/*
 * Shows a list of coupons, each with a check box, and, once a footer is turned on, a last row that
 * stands for choosing no coupon. A click changes the check flags on the shared list items, then
 * the whole list is redrawn. The field type holds the current selection mode: -1 means nothing is
 * chosen, 1 means a single-choice coupon is chosen, and 2 means a multi-choice coupon is chosen.
 * onBindViewHolder uses type to decide which CASH rows are enabled. getItemViewType picks the
 * holder: ViewHolder for CASH items, ViewHolder2 for other items and ViewHolderFooter for the
 * footer. The helpers checkOne, checkMutil and checkOneFee only change the list and type, so
 * callers must redraw afterwards, as the click handlers do.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.MemberBuyStep1;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderCouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at -1, but the constructor overwrites it. setType, checkOne, checkMutil and the
     * footer click then keep changing it.
     */
    private int type = -1;
    Context context;
    /**
     * The items are changed in place through setCheck, so whoever passed this list reads the
     * selection from the same objects.
     */
    List<MemberBuyStep1.DataBean.PlatFormCouponList> list;
    /**
     * Defaults to false, so there is no footer until setRootView(true) is called. While true, it
     * adds one row to getItemCount.
     */
    private boolean haveRootView;
    private LayoutInflater layoutInflater;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_NORMAL_2 = 3;
    /**
     * Written each time a footer is created. It wraps the same inflated view as the holder that is
     * returned.
     */
    private ViewHolderFooter viewHolderFooter;

    public OrderCouponListAdapter(Context context, List<MemberBuyStep1.DataBean.PlatFormCouponList> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getType() {
        return type;
    }

    /**
     * Both coupon types inflate the same layout, and only the holder class differs.
     * onBindViewHolder tests that class to choose the style and the click rule. Any other
     * viewType, which here means TYPE_FOOTER, gets the no-coupon layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (TYPE_NORMAL == viewType) {
            View view = layoutInflater.inflate(R.layout.item_store_coupon, parent, false);
            holder = new ViewHolder(view);
        } else if (TYPE_NORMAL_2 == viewType) {
            View view = layoutInflater.inflate(R.layout.item_store_coupon, parent, false);
            holder = new ViewHolder2(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_not_check_coupon, parent, false);
            holder = new ViewHolderFooter(view);
            viewHolderFooter = new ViewHolderFooter(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Enabled state follows type. With -1 every row can be clicked, with 1 only single-choice
        // rows, and with 2 only multi-choice rows. For example, once a single-choice coupon is
        // chosen, type becomes 1 and the multi-choice rows are disabled, so the two kinds cannot
        // be combined.
        if (holder instanceof ViewHolder) {
            int position = pos;
            if (type == -1) {
                ((ViewHolder) holder).layout_root.setEnabled(true);
            } else if (type == 1) {
                if (list.get(pos).isIs_multiple()) {
                    ((ViewHolder) holder).layout_root.setEnabled(false);
                } else {
                    ((ViewHolder) holder).layout_root.setEnabled(true);
                }
            } else if (type == 2) {
                if (list.get(pos).isIs_multiple()) {
                    ((ViewHolder) holder).layout_root.setEnabled(true);
                } else {
                    ((ViewHolder) holder).layout_root.setEnabled(false);
                }

            }
            ViewHolder holder1 = (ViewHolder) holder;
            // The badge text is the item's type label followed by one of two fixed suffixes,
            // chosen by isIs_multiple.
            holder1.tv_status.setText(list.get(position).getType_label() + (list.get(position).isIs_multiple() ? "多选" : "单选"));
            holder1.tv_status.setBackground(context.getResources().getDrawable(R.drawable.cash_style_1));

            holder1.checkBox_coupon.setChecked(list.get(position).isCheck());
            holder1.tv_desc.setText("抵扣" + list.get(position).getPrice() + "元");
            holder1.tv_coupon_name.setText(list.get(position).getTitle());
            holder1.tv_limit.setText("满" + list.get(position).getUse_limit() + "元可用");
            // The listener is replaced on every bind and keeps the position it was bound with.
            // With type -1 or 1 the click goes through checkOne. Otherwise the mode is first taken
            // from the clicked item, then checkMutil toggles it.
            holder1.layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (-1 == type) {
                        checkOne(position);
                        notifyDataSetChanged();
                    } else if (1 == type) {
                        checkOne(position);
                        notifyDataSetChanged();
                    } else {
                        // setType runs before checkMutil so that checkMutil can still set type to
                        // -1 when nothing multi-choice stays checked.
                        setType(list.get(position).isIs_multiple());
                        checkMutil(position);
                        notifyDataSetChanged();
                    }
                }
            });
        } else if (holder instanceof ViewHolder2) {
            ViewHolder2 viewHolder2 = (ViewHolder2) holder;
            // Non-CASH rows always get the single-choice suffix and a different background
            // drawable, and they ignore type.
            viewHolder2.tv_status.setText(list.get(pos).getType_label() + "单选");
            viewHolder2.tv_status.setBackground(context.getResources().getDrawable(R.drawable.discount_style_1));
            viewHolder2.checkBox_coupon.setChecked(list.get(pos).isCheck());
            viewHolder2.tv_desc.setText("抵扣" + list.get(pos).getPrice() + "元");
            viewHolder2.tv_coupon_name.setText(list.get(pos).getTitle());
            viewHolder2.tv_limit.setText("满" + list.get(pos).getUse_limit() + "元可用");
            viewHolder2.layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // checkOneFee toggles this row and clears the other LOGISTICS rows; it leaves
                    // type as it was.
                    checkOneFee(pos);
                    notifyDataSetChanged();
                }
            });

        } else if (holder instanceof ViewHolderFooter) {
            // The footer box is ticked only when no item in the list is checked; an empty list
            // also leaves it ticked.
            boolean canCheckNo = true;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck()) {
                    canCheckNo = false;
                }
            }
            if (canCheckNo) {
                ((ViewHolderFooter) holder).checkBox.setChecked(true);
            } else {
                ((ViewHolderFooter) holder).checkBox.setChecked(false);
            }
            ((ViewHolderFooter) holder).layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notCheckOne clears every item and redraws. Resetting type to -1 makes every
                    // coupon row enabled again when the rows are rebound.
                    notCheckOne();
                    type = -1;
                    ((ViewHolderFooter) holder).checkBox.setChecked(true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With the footer on, one extra row follows the list items, so three coupons give four
        // rows.
        if (!haveRootView) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }

    public void setRootView(boolean isRootView) {
        this.haveRootView = isRootView;
        // Right after the flag is set, getItemCount() - 1 is the footer's index when the flag is
        // true. For example, three coupons put the footer at index 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer, every row uses ViewHolder whatever the item's type string.
        if (!haveRootView) {
            return TYPE_NORMAL;
        }
        // This test must come before the list lookup, because the last position has no list item
        // behind it.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // "CASH".equals(...) puts an item with a null type on the TYPE_NORMAL_2 path.
        if ("CASH".equals(list.get(position).getType())) {
            return TYPE_NORMAL;
        } else {
            return TYPE_NORMAL_2;
        }
    }

    /**
     * The fields are filled by xUtils injection in the constructor, which matches them to view ids
     * in the inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_root)
        LinearLayout layout_root;
        @ViewInject(R.id.tv_coupon_status)
        TextView tv_status;
        @ViewInject(R.id.checkbox_coupon)
        CheckBox checkBox_coupon;
        @ViewInject(R.id.tv_desc)
        TextView tv_desc;
        @ViewInject(R.id.tv_coupon_name)
        TextView tv_coupon_name;
        @ViewInject(R.id.tv_limit)
        TextView tv_limit;

        public ViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    /**
     * Same fields as ViewHolder. Having a separate class lets onBindViewHolder tell non-CASH rows
     * apart with instanceof.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_root)
        LinearLayout layout_root;
        @ViewInject(R.id.tv_coupon_status)
        TextView tv_status;
        @ViewInject(R.id.checkbox_coupon)
        CheckBox checkBox_coupon;
        @ViewInject(R.id.tv_desc)
        TextView tv_desc;
        @ViewInject(R.id.tv_coupon_name)
        TextView tv_coupon_name;
        @ViewInject(R.id.tv_limit)
        TextView tv_limit;

        public ViewHolder2(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    /**
     * The footer row needs only its root, for clicks, and its check box.
     */
    public class ViewHolderFooter extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_root)
        LinearLayout layout_root;
        @ViewInject(R.id.checkbox_coupon)
        CheckBox checkBox;

        public ViewHolderFooter(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    /**
     * Clears every check flag and redraws the list.
     */
    public void notCheckOne() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(false);
        }
        notifyDataSetChanged();

    }

    /**
     * true gives mode 2 and false gives mode 1. It does not redraw.
     */
    public void setType(boolean is_multiple) {
        if (is_multiple) {//现金多选
            type = 2;
        } else {
            type = 1;
        }
    }

    /**
     * Toggles the clicked item. If it is now checked, the mode comes from its multi-choice flag;
     * otherwise type goes to -1. Every other CASH single-choice item is unchecked, while
     * multi-choice and non-CASH items keep their state. For example, with A (CASH, single,
     * checked) and B (CASH, single), a click on B checks B, sets type to 1 and unchecks A.
     */
    public void checkOne(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setCheck(!list.get(i).isCheck());

                if (list.get(i).isCheck()) {
                    setType(list.get(i).isIs_multiple());
                } else {
                    type = -1;
                }
            } else {
                if ("CASH".equals(list.get(i).getType())) {
                    if (list.get(i).isIs_multiple() == false) {
                        list.get(i).setCheck(false);
                    }
                }
            }
        }
    }

    /**
     * Toggles the clicked item and unchecks every other LOGISTICS item, so at most one of those
     * stays chosen. type is not changed.
     */
    public void checkOneFee(int position) {
        for (int i = 0; i < list.size(); i++) {


            if (i == position) {
                list.get(i).setCheck(!list.get(position).isCheck());
            } else {
                if (list.get(i).getType().equals("LOGISTICS")) {
                    list.get(i).setCheck(false);
                }
            }
        }
    }

    /**
     * Toggles the clicked item, then checks whether any other CASH multi-choice item is still
     * checked. If none is and the clicked item is now unchecked, type goes back to -1. For
     * example, with two multi-choice coupons checked, unchecking one leaves type at 2.
     */
    public void checkMutil(int position) {
        boolean needChange = false;
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(position).setCheck(!list.get(position).isCheck());
            } else {
                if ("CASH".equals(list.get(i).getType()) && list.get(i).isCheck()) {
                    if (list.get(i).isIs_multiple()) {
                        needChange = true;
                    }
                }
            }
        }
        if (!needChange) {

            if (list.get(position).isCheck() == false) {
                type = -1;
            }
        }
    }

}
