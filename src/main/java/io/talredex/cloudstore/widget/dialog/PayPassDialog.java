/*
 * Shows a bottom-sheet keypad for entering a six-digit payment password and reports the result
 * through OnPayClickListener. The grid adapter turns each tap into a change to strPass and to the
 * six display boxes in mTvPass. When the sixth digit is typed, onPassFinish receives the whole
 * string. The close button clears the entry, calls onPayClose and dismisses the dialog. The forget
 * link calls onPayForget and dismisses the dialog. A listener must be set with
 * setmPayClickListener before any button is used, because every callback dereferences it.
 */
package io.talredex.cloudstore.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PayPassDialog extends BaseBottomDialog {

    @ViewInject(R.id.gv_pass)
    GridView mGridView;

    @ViewInject(R.id.tv_pass1)
    TextView tv_pass1;

    @ViewInject(R.id.tv_pass2)
    TextView tv_pass2;

    @ViewInject(R.id.tv_pass3)
    TextView tv_pass3;

    @ViewInject(R.id.tv_pass4)
    TextView tv_pass4;

    @ViewInject(R.id.tv_pass5)
    TextView tv_pass5;

    @ViewInject(R.id.tv_pass6)
    TextView tv_pass6;


    @ViewInject(R.id.tv_passText)
    TextView mTvHint;

    /**
     * Digits typed so far, from 0 to 6 characters; its length is also the index of the next
     * display box to fill.
     */
    private String strPass = "";


    @ViewInject(R.id.iv_close)
    ImageView mImageViewClose;

    @ViewInject(R.id.tv_forget)
    TextView mTvForget;

    /**
     * Twelve grid cells in display order: 1 to 9, a blank cell holding 10, then 0, then the
     * drawable id of the delete key.
     */
    private List<Integer> listNumber;

    private OnPayClickListener mPayClickListener;

    /**
     * The six display boxes in entry order, so strPass.length() - 1 always points at the box of
     * the last digit.
     */
    private TextView[] mTvPass;

    @Override
    public void bindView(View v) {
        // Binds the @ViewInject fields from the inflated view; it must run before initView, which
        // dereferences those fields.
        x.view().inject(this, v);
        initView();
    }


    public void setmPayClickListener(OnPayClickListener mPayClickListener) {
        this.mPayClickListener = mPayClickListener;
    }

    private void initView() {
        mTvPass = new TextView[6];
        mTvPass[0] = tv_pass1;
        mTvPass[1] = tv_pass2;
        mTvPass[2] = tv_pass3;
        mTvPass[3] = tv_pass4;
        mTvPass[4] = tv_pass5;
        mTvPass[5] = tv_pass6;

        mImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is cleared before the listener is told, so a dialog that is shown
                // again starts empty.
                cleanAllTv();
                mPayClickListener.onPayClose();
                dismiss();
            }
        });

        mTvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike close, this path leaves strPass and the boxes as they are.
                mPayClickListener.onPayForget();
                dismiss();
            }
        });

        // Fills the layout the adapter relies on: positions 0 to 8 are digits 1 to 9, 9 is blank,
        // 10 is zero and 11 is delete.
        listNumber = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            listNumber.add(i);
        }
        listNumber.add(10);
        listNumber.add(0);
        listNumber.add(R.mipmap.ic_pay_del0);
        mGridView.setAdapter(adapter);
    }

    public void setCloseImgView(int res) {
        mImageViewClose.setImageResource(res);
    }

    public void setCloseImgView(Bitmap res) {
        mImageViewClose.setImageBitmap(res);
    }

    public void setCloseImgView(Drawable res) {
        mImageViewClose.setImageDrawable(res);
    }

    public void setForgetText(String resId) {
        mTvForget.setText(resId);
    }

    public void setForgetSize(float size) {
        mTvForget.setTextSize(size);
    }

    public void setForgetColor(int color) {
        mTvForget.setTextColor(color);
    }

    public void setHintText(String resId) {
        mTvHint.setText(resId);
    }

    public void setTvHintSize(float size) {
        mTvHint.setTextSize(size);
    }

    public void setTvHintColor(int color) {
        mTvHint.setTextColor(color);
    }

    /**
     * Resets the typed digits and blanks all six boxes; the loop bound of 6 matches the size of
     * mTvPass.
     */
    public void cleanAllTv() {
        strPass = "";
        for (int i = 0; i < 6; i++) {
            mTvPass[i].setText("");
        }
    }

    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return listNumber.size();
        }

        @Override
        public Object getItem(int i) {
            return listNumber.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(getActivity(),
                        R.layout.view_paypass_gridview_item, null);
                viewHolder = new ViewHolder();
                viewHolder.btnNumber = (TextView) view
                        .findViewById(R.id.btNumber);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Each bound view first gets its list value as text, then positions 9 and 11 override
            // it. A recycled view is therefore relabelled on every bind.
            viewHolder.btnNumber.setText(listNumber.get(position) + "");

            if (position == 9) {
                viewHolder.btnNumber.setText("");
                viewHolder.btnNumber.setBackgroundColor(getActivity().getResources().getColor(R.color.activity_bg));
            }

            if (position == 11) {
                viewHolder.btnNumber.setText("");
                // The delete cell shows no text, only the drawable whose id was stored as its list
                // value.
                viewHolder.btnNumber.setBackgroundResource(listNumber.get(position));
            }


            if (position == 11) {
                // Swaps the delete key's image while it is held: pressed on down and move,
                // released on up.
                viewHolder.btnNumber.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (position == 11) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    viewHolder.btnNumber.setBackgroundResource(R.mipmap.ic_pay_del1);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    viewHolder.btnNumber.setBackgroundResource(R.mipmap.ic_pay_del0);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    viewHolder.btnNumber.setBackgroundResource(R.mipmap.ic_pay_del1);
                                    break;
                            }
                        }

                        // Returning false leaves the event unconsumed, so the click listener below
                        // still gets the tap.
                        return false;
                    }
                });
            }

            viewHolder.btnNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Handles digit cells only. Position 9, the blank cell, falls into the else
                    // branch and does nothing there, because it is not 11.
                    if (position < 11 && position != 9) {// 点击0~9按钮
                        // Once six digits are in, further digit taps are ignored until a delete or
                        // a clear.
                        if (strPass.length() == 6) {
                            return;
                        }
                        // Appends the cell's list value. For example, position 10 appends 0, and
                        // position 3 appends 4.
                        strPass += listNumber.get(position);

                        // For positions 0 to 8 the digit shown equals position + 1. Tapping
                        // position 0 and then position 10 gives strPass "10", with box 0 showing
                        // "1" and box 1 showing "0".
                        if (position != 10)
                            mTvPass[strPass.length() - 1].setText(String.valueOf(position + 1));
                        else
                            mTvPass[strPass.length() - 1].setText("0");

                        // Fires once, on the tap that brings the length to exactly 6. The dialog
                        // stays open, and the entry is not cleared.
                        if (strPass.length() == 6) {
                            mPayClickListener.onPassFinish(strPass);
                        }
                    } else {
                        // Delete on an empty entry does nothing. Otherwise it blanks the last
                        // filled box and drops the last character.
                        if (position == 11 && strPass.length() > 0) {// 点击删除键
                            mTvPass[strPass.length() - 1].setText("");
                            strPass = strPass.substring(0, strPass.length() - 1);
                        }
                    }
                }
            });
            return view;
        }
    };

    static class ViewHolder {
        public TextView btnNumber;
    }

    public interface OnPayClickListener {
        void onPassFinish(String passText);

        void onPayForget();

        void onPayClose();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_paypass_dialog;
    }

}
