/*
 * Shows every entry of one message's content list as a row in a nested list. getItemViewType picks
 * one of four layouts from the row's position and the list size, onCreateViewHolder inflates that
 * layout into the matching inner holder, and onBindViewHolder fills the cover and text from the
 * entry at the same index. The message given to the constructor is the only data source, and each
 * holder passes taps with its layout position to an optional MultiItemClick.
 */
package cn.jiguang.imui.messages;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.ContentData;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.view.ShapeImageView;

public class MultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The four view types returned by getItemViewType and switched on in onCreateViewHolder; each
     * maps to one layout and one inner holder class.
     */
    public static final int FIRTST_MULTI = 0;
    public static final int CONTENT_MULTI = 1;
    public static final int ROOT_MULTI = 2;
    public static final int CONTENT_MULTI_ONLY_ONE = 3;





    /**
     * Used to load cover images from the entry's cover string when it is not empty.
     */
    private ImageLoader imageLoader;
    /**
     * Source for the row count, each row's cover, title and description, and the time shown on the
     * single-entry layout.
     */
    private IMessage iMessage;
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Optional tap listener, read at click time, so it may be set after the adapter is attached.
     */
    private MultiItemClick multiItemClick;

    public void setMultiItemClick(MultiItemClick multiItemClick) {
        this.multiItemClick = multiItemClick;
    }

    public MultiAdapter(ImageLoader imageLoader, IMessage iMessage, Context context) {
        this.imageLoader = imageLoader;
        this.iMessage = iMessage;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Inflates the layout for the view type and wraps it in the holder that onBindViewHolder
     * recognises with instanceof. Because getItemViewType returns only the four constants, one
     * branch always matches.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == FIRTST_MULTI) {
            view = layoutInflater.inflate(R.layout.item_item_multi, parent, false);
            holder = new MultiViewHolder(view);
        } else if (viewType == CONTENT_MULTI) {
            view = layoutInflater.inflate(R.layout.item_item_multi_1, parent, false);
            holder = new MultiiewHolder1(view);
        } else if (viewType == ROOT_MULTI) {
            view = layoutInflater.inflate(R.layout.item_item_multi_2, parent, false);
            holder = new MultiiewHolder2(view);
        }else if(viewType == CONTENT_MULTI_ONLY_ONE){
            view = layoutInflater.inflate(R.layout.item_item_multi_3, parent, false);
            holder = new MultiiewHolder3(view);
        }
        return holder;
    }

    /**
     * Reads the entry at the same position that getItemViewType classified, so holder type and
     * entry agree. The first three layouts show a placeholder drawable when the cover is empty.
     * The single-entry layout instead hides the whole image frame.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MultiViewHolder) {
            if (TextUtils.isEmpty(iMessage.getContentList().get(position).getCover())) {
                ((MultiViewHolder) holder).imageView.setImageResource(R.drawable.aurora_picture_not_found);
            } else {
                imageLoader.loadImage(((MultiViewHolder) holder).imageView, iMessage.getContentList().get(position).getCover());
            }
            ((MultiViewHolder) holder).tv_title.setText(iMessage.getContentList().get(position).getDescription());
        } else if (holder instanceof MultiiewHolder1) {

            if (TextUtils.isEmpty(iMessage.getContentList().get(position).getCover())) {
                ((MultiiewHolder1) holder).imageView.setImageResource(R.drawable.aurora_picture_not_found);
            } else {
                imageLoader.loadImage(((MultiiewHolder1) holder).imageView, iMessage.getContentList().get(position).getCover());
            }
            ((MultiiewHolder1) holder).tv_desc.setText(iMessage.getContentList().get(position).getDescription());
        } else if (holder instanceof MultiiewHolder2) {
            if (TextUtils.isEmpty(iMessage.getContentList().get(position).getCover())) {
                ((MultiiewHolder2) holder).imageView.setImageResource(R.drawable.aurora_picture_not_found);
            } else {
                imageLoader.loadImage(((MultiiewHolder2) holder).imageView, iMessage.getContentList().get(position).getCover());
            }
            ((MultiiewHolder2) holder).tv_desc.setText(iMessage.getContentList().get(position).getDescription());
        }else if(holder instanceof MultiiewHolder3){
            if(TextUtils.isEmpty(iMessage.getContentList().get(position).getCover())){
                ((MultiiewHolder3) holder).frameLayout.setVisibility(View.GONE);
            }else{
                ((MultiiewHolder3) holder).frameLayout.setVisibility(View.VISIBLE);
                ((MultiiewHolder3) holder).img_cover.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                // The cover height is a third of the screen width, for example 1080 px wide gives
                // a 360 px tall cover, while the width fills the parent.
                int width = context.getResources().getDisplayMetrics().widthPixels;
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 3);
                ((MultiiewHolder3) holder).img_cover.setLayoutParams(param);
                imageLoader.loadImage(((MultiiewHolder3) holder).img_cover, iMessage.getContentList().get(position).getCover());
            }
            ((MultiiewHolder3) holder).tv_header.setText(iMessage.getContentList().get(position).getTitle());
            ((MultiiewHolder3) holder).tv_date.setText(iMessage.getTimeString());
            ((MultiiewHolder3) holder).tv_desc.setText(iMessage.getContentList().get(position).getDescription());

        }

    }


    @Override
    public int getItemCount() {
        // One row per content entry; an empty list gives no rows.
        return iMessage.getContentList().size();
    }

    /**
     * A list with one entry always uses the single-entry layout, even though that index is both
     * first and last. Otherwise, with four entries, index 0 gives FIRTST_MULTI, indexes 1 and 2
     * give CONTENT_MULTI and index 3 gives ROOT_MULTI. With two entries there is no middle row.
     */
    @Override
    public int getItemViewType(int position) {
        if (iMessage.getContentList().size() == 1) {
            return CONTENT_MULTI_ONLY_ONE;
        } else if (position == 0) {
            return FIRTST_MULTI;
        } else if (position == iMessage.getContentList().size() - 1) {
            return ROOT_MULTI;
        } else {
            return CONTENT_MULTI;
        }

    }

    /**
     * Holder for the first row of a multi-entry list, with a cover image and title text.
     */
    class MultiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_title;
        private ImageView imageView;

        public MultiViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.img_cover);
            tv_title = view.findViewById(R.id.tv_title);
            view.setOnClickListener(this);
        }

        /**
         * Passes getLayoutPosition, the index the row has in the current layout, so the listener
         * can look up the same content entry.
         */
        @Override
        public void onClick(View view) {
            if (multiItemClick != null) {
                multiItemClick.itemClick(view, getLayoutPosition());
            }

        }
    }


    /**
     * Holder for middle rows. It looks up its views by the same ids as MultiiewHolder2, so the two
     * differ only in their inflated layouts.
     */
    class MultiiewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView tv_desc;

        public MultiiewHolder1(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_view);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (multiItemClick != null) {
                multiItemClick.itemClick(view, getLayoutPosition());
            }

        }
    }

    /**
     * Holder for the last row of a list with two or more entries.
     */
    class MultiiewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private TextView tv_desc;

        public MultiiewHolder2(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_view);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (multiItemClick != null) {
                multiItemClick.itemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Holder for a list with exactly one entry. It shows a header, a date, a description and a
     * cover inside a frame that is hidden when there is no cover.
     */
    class MultiiewHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener {


        private ShapeImageView img_cover;
        private TextView tv_header, tv_date, tv_desc;
        private FrameLayout frameLayout;

        public MultiiewHolder3(@NonNull View itemView) {
            super(itemView);
            tv_header = itemView.findViewById(R.id.tv_header);
            tv_date = itemView.findViewById(R.id.tv_date);
            img_cover = itemView.findViewById(R.id.img_cover);
            frameLayout = itemView.findViewById(R.id.fragment_layout_img);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (multiItemClick != null) {
                multiItemClick.itemClick(view, getLayoutPosition());
            }
        }
    }


    /**
     * Callback receiving the tapped row view and its adapter position.
     */
    public interface MultiItemClick {
        void itemClick(View view, int position);
    }

    /**
     * Converts density-independent pixels to pixels, rounding half up by adding 0.5 before
     * truncation, for example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5F);
    }


}
