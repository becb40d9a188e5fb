/*
 * Builds shareable product images from a list of goods. A bottom dialog previews the items in a
 * horizontal list. A tap on the progress button loads each item's code image and product photo
 * through Glide, then draws them with the name, price and a caption on one canvas per item, and
 * saves each result through BitMapUtils. The button's progress goes up once per saved image and
 * also acts as state: at 0 a tap starts the save run, and at 100 a tap opens an external app's
 * launcher activity and closes the dialog. The list is shared by the adapter, the loader and the
 * progress math, and its beans carry the loaded bitmaps from the loading step to the drawing step.
 */
package io.talredex.cloudstore.widget.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.FutureTarget;
import com.laizexin.sdj.library.ProgressButton;

import io.talredex.base.widget.ObservableUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.BarCodeGoodsAdapter;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.utils.BitMapUtils;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;
import io.talredex.cloudstore.widget.imgloader.GlideApp;
import io.talredex.data.entity.distribution.SpCodeList;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商品码生图
 */
public class BarCodeGoodsDialog extends BaseBottomDialog {
    /**
     * The adapter shows this same list instance, saveImg fills it with bitmaps, and saveBitMaps
     * uses its size as the denominator for progress; the constructor replaces the empty default.
     */
    private List<SpCodeList.DataBean.SpCodeListBean> list = new ArrayList<>();

    public BarCodeGoodsDialog(List<SpCodeList.DataBean.SpCodeListBean> list) {
        this.list = list;
    }

    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.tv_confirm)
    ProgressButton progressButton;
    private BarCodeGoodsAdapter adapter;
    private BitMapUtils bitMapUtils;//图片工具类
    /**
     * Number of composite images saved so far; each saveBitMaps call adds one, and the button's
     * progress is computed from it.
     */
    private int count;

    @Override
    public void bindView(View v) {
        // Injection must run first because rl and progressButton are only set by it, and it also
        // wires the @Event click handler below.
        x.view().inject(this, v);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rl.setLayoutManager(manager);
        adapter = new BarCodeGoodsAdapter(getActivity(), list);
        rl.setAdapter(adapter);
    }

    @Event({R.id.img_close, R.id.tv_confirm})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The button stays unclickable while saving, so a second tap cannot start another
                // save run; it becomes clickable again once progress reaches 100 or a load fails.
                progressButton.setClickable(false);
                // Progress is 0 before any save and 100 once every item is saved, so the same
                // button first starts the save and afterwards opens the external app.
                if (progressButton.getProgress() == 0) {
                    saveImg();
                } else if (progressButton.getProgress() == 100) {
                    progressButton.setClickable(true);
                    getWechatApi();
                    dismiss();
                }
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    /**
     * submit(width, height) starts a background load of the model at that target size and returns
     * at once; get on the returned future blocks until the bitmap is ready, or throws if the load
     * fails.
     */
    private FutureTarget<Bitmap> getFutureTarget(Object o, int width, int height) {
        return GlideApp.with(this).asBitmap().load(o).submit(width, height);
    }

    private void saveImg() {
        Observable.create(new ObservableOnSubscribe<List<SpCodeList.DataBean.SpCodeListBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SpCodeList.DataBean.SpCodeListBean>> e) throws Exception {
                // Because each get blocks, loads run one at a time, code image then product photo
                // for each bean, so this body must not run on the main thread.
                for (int i = 0; i < list.size(); i++) {
                    // The code image is requested as a qb_px_97 square; initCanvas later draws its
                    // top-left qb_px_96 region.
                    list.get(i).setBitmap_barcode(getFutureTarget(list.get(i).getSp_code(), (int) getResources().getDimension(R.dimen.qb_px_97), (int) getResources().getDimension(R.dimen.qb_px_97)).get());
                    // The product photo is requested as a qb_px_297 square; initCanvas later draws
                    // its top-left qb_px_287 region.
                    list.get(i).setBitmap_goods(getFutureTarget(list.get(i).getGoods_image(), (int) getResources().getDimension(R.dimen.qb_px_297), (int) getResources().getDimension(R.dimen.qb_px_297)).get());
                }
                // The whole list is emitted once, only after every bitmap has loaded; an exception
                // from any get reaches the subscriber as an error instead of this emission.
                e.onNext(list);
            }
        }).compose(ObservableUtils.applyComputation()).as(RxLifecycleUtils.bindLifecycle(BarCodeGoodsDialog.this)).subscribe(new CmbGsonSubscriber<List<SpCodeList.DataBean.SpCodeListBean>>(getActivity()) {

            // The parameter shadows the field but is the same list emitted above, so its size
            // matches the one saveBitMaps divides by.
            @Override
            public void onSuccess(List<SpCodeList.DataBean.SpCodeListBean> list) {
                // One composite is drawn and saved per bean, in list order, and progress advances
                // after each.
                for (SpCodeList.DataBean.SpCodeListBean bean : list) {
                    initCanvas(bean.getBitmap_goods(), bean.getBitmap_barcode(), bean.getGoods_name(), bean.getGoods_price());
                }
            }

            @Override
            public void onFail(List<SpCodeList.DataBean.SpCodeListBean> list) {
                // Making the button clickable again is the only recovery here, so a later tap can
                // start the loads again.
                progressButton.setClickable(true);
            }
        });
    }

    /**
     * 跳转微信
     */
    private void getWechatApi() {
        // Starts the main launcher activity of a fixed external package by explicit component;
        // FLAG_ACTIVITY_NEW_TASK puts it in its own task.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If that package's activity is not installed, startActivity throws
            // ActivityNotFoundException, and a toast asks the user to install the app.
            Toast.makeText(getActivity(), "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * cnovas绘图
     *
     * @param goodsBitmap（商品图片）
     * @param bitmap（商品二维码图片）
     */
    private void initCanvas(Bitmap goodsBitmap, Bitmap bitmap, String goodsName, String price) {
        Bitmap btmQr2 = null;
        // The canvas is qb_px_307 by qb_px_464 in RGB_565, which has no alpha channel, so the
        // white fill below sets the background of every pixel.
        btmQr2 = Bitmap.createBitmap((int) getResources().getDimension(R.dimen.qb_px_307), (int) getResources().getDimension(R.dimen.qb_px_464), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(btmQr2); // 得到画布对象
        canvas.translate(0, 0); // 开始画画
        // This save pairs with the restore after the name is drawn, so the name's translate does
        // not shift the price, caption or images, which all use absolute coordinates.
        canvas.save();
        canvas.drawColor(Color.parseColor("#ffffff"));

        // imgSrcRect 位图所占的矩形 src 大小
        Rect imgSrcRect = new Rect(0, 0, (int) getResources().getDimension(R.dimen.qb_px_287),
                (int) getResources().getDimension(R.dimen.qb_px_287));

        //画布之内的商品Rect
        final Rect imgDestRect = new Rect((int) getResources().getDimension(R.dimen.qb_px_10), (int) getResources().getDimension(R.dimen.qb_px_10), (int) getResources().getDimension(R.dimen.qb_px_297),
                (int) getResources().getDimension(R.dimen.qb_px_297));
        //二维码图片的源Rect
        Rect QRcodeSrcRect = new Rect(0, 0, (int) getResources().getDimension(R.dimen.qb_px_96), (int) getResources().getDimension(R.dimen.qb_px_96));

        //画布之内的二维码Rect
        Rect QRcodeDestRect = new Rect((int) getResources().getDimension(R.dimen.qb_px_10), (int) getResources().getDimension(R.dimen.qb_px_320), (int) getResources().getDimension(R.dimen.qb_px_106),
                (int) getResources().getDimension(R.dimen.qb_px_416));

        // 创建字体样式
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

        // The name wraps at splitWidth (qb_px_177) and starts at x qb_px_120, to the right of the
        // code image's right edge at qb_px_106.
        int splitWidth;
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize((int) getResources().getDimension(R.dimen.qb_px_15));
        textPaint.setAntiAlias(true); // 抗锯齿
        textPaint.setDither(true);
        textPaint.setFakeBoldText(false);// 仿 加粗效果
        textPaint.setTypeface(font);  // 字体设置
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG); //抗锯齿标志
        textPaint.setStrokeCap(Paint.Cap.ROUND);// 线冒样式
        textPaint.setStrokeWidth(0f);// 线宽
        textPaint.setStrokeJoin(Paint.Join.BEVEL); // 斜角连接
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.parseColor("#000000"));// 文字颜色
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 填充并描边
        splitWidth = (int) getResources().getDimension(R.dimen.qb_px_177);
        // Names longer than 25 chars are cut to 25 and given an ellipsis: a 30-char name becomes
        // 28 chars, while a 25-char one is kept whole.
        if (goodsName.length() > 25) {
            goodsName = goodsName.substring(0, 25) + "...";
        }
        // 商品名重绘
        canvas.translate((int) getResources().getDimension(R.dimen.qb_px_120), (int) getResources().getDimension(R.dimen.qb_px_350));
        // StaticLayout breaks the name into lines no wider than splitWidth and draws from the
        // translated origin, so the top of the first line sits at (qb_px_120, qb_px_350) in canvas
        // coordinates.
        StaticLayout mTextLayout = new StaticLayout(goodsName, textPaint, splitWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        mTextLayout.draw(canvas);
        // Undoes the translate, so the coordinates below are absolute again.
        canvas.restore();

        // 商品价格重绘
        TextPaint textPaintPrice = new TextPaint();
        // Same setup as the name paint but in red; the y of qb_px_400 passed to drawText is the
        // text baseline, not its top.
        textPaintPrice.setTextSize((int) getResources().getDimension(R.dimen.qb_px_15));
        // 消除锯齿
        textPaintPrice.setAntiAlias(true); // 抗锯齿
        textPaintPrice.setDither(true);
        textPaintPrice.setFakeBoldText(false);// 仿 加粗效果
        textPaintPrice.setTypeface(font);  // 字体设置
        textPaintPrice.setFlags(Paint.ANTI_ALIAS_FLAG); //抗锯齿标志
        textPaintPrice.setStrokeCap(Paint.Cap.ROUND);// 线冒样式
        textPaintPrice.setStrokeWidth(0f);// 线宽
        textPaintPrice.setStrokeJoin(Paint.Join.BEVEL); // 斜角连接
        textPaintPrice.setTextAlign(Paint.Align.LEFT);
        textPaintPrice.setColor(Color.parseColor("#FF0104"));// 文字颜色
        textPaintPrice.setStyle(Paint.Style.FILL_AND_STROKE);
        // The price is prefixed with U+FFE5, the fullwidth yen/yuan sign, and is drawn exactly as
        // given, with no number formatting.
        canvas.drawText("\uffe5" + price, (int) getResources().getDimension(R.dimen.qb_px_120), (int) getResources().getDimension(R.dimen.qb_px_400), textPaintPrice);

        //商品二维码重绘
        TextPaint textPaintCode = new TextPaint();
        textPaintCode.setTextSize((int) getResources().getDimension(R.dimen.qb_px_12));
        // 消除锯齿
        textPaintCode.setAntiAlias(true); // 抗锯齿
        textPaintCode.setDither(true);
        textPaintCode.setFakeBoldText(false);// 仿 加粗效果
        textPaintCode.setTypeface(font);  // 字体设置
        textPaintCode.setFlags(Paint.ANTI_ALIAS_FLAG); //抗锯齿标志
        textPaintCode.setStrokeCap(Paint.Cap.ROUND);// 线冒样式
        textPaintCode.setStrokeWidth(0f);// 线宽
        textPaintCode.setStrokeJoin(Paint.Join.BEVEL); // 斜角连接
        // CENTER alignment makes x qb_px_153 the midpoint of the caption, which is about half the
        // qb_px_307 canvas width, so the caption is centred horizontally.
        textPaintCode.setTextAlign(Paint.Align.CENTER);
        textPaintCode.setColor(Color.parseColor("#666666"));// 文字颜色
        textPaintCode.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawText("长按二维码 扫码购买", (int) getResources().getDimension(R.dimen.qb_px_153), (int) getResources().getDimension(R.dimen.qb_px_450), textPaintCode);

        // 图片重绘
        canvas.drawBitmap(goodsBitmap, imgSrcRect, imgDestRect, null);
        // The bitmaps are drawn after the text, so the images cover it wherever regions overlap;
        // each source rect is scaled into its dest rect, and the code image fills the square from
        // (qb_px_10, qb_px_320) to (qb_px_106, qb_px_416).
        canvas.drawBitmap(bitmap, QRcodeSrcRect, QRcodeDestRect, null);

        //取出新绘制的本地图保存
        saveBitMaps(btmQr2);
    }

    /**
     * 把Base64图片转换为BitMap
     *
     * @param bit64
     * @return
     */
    private Bitmap getBitmapFrom64(String bit64) {
        Bitmap bitmap = null;
        try {
            byte[] decode = Base64.decode(bit64, Base64.DEFAULT);
            // 获取图片，里面传入二进制byte[]，
            Bitmap source = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            int height = source.getHeight();
            int width = source.getWidth();
            // 缩放到二维码尺寸
            float scaleWidth = getResources().getDimension(R.dimen.qb_px_97) / width;
            float scaleHeight = getResources().getDimension(R.dimen.qb_px_97) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            bitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 存Bitmap到本地
     */
    private void saveBitMaps(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // BitMapUtils is created on the first save and reused for the rest of the run.
        if (bitMapUtils == null)
            bitMapUtils = new BitMapUtils(getActivity());
        bitMapUtils.saveSingleBitmap(bitmap);
        count++;
        progressButton.post(new Runnable() {
            @Override
            public void run() {
                // Multiplying before dividing keeps integer division from truncating: with 3 items
                // progress goes 33, 66, 100, whereas count / size * 100 would stay 0 until the
                // last item. post queues the update on the button's UI thread, whichever thread
                // saved the image.
                progressButton.setProgress(100 * count / list.size());
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * canvas 画文字
     *
     * @param canvas
     * @param paint
     * @param font      字体大小
     * @param txt       字符串
     * @param x         位置坐标
     * @param y
     * @param maxWinthd 最大宽度
     */
    private void drawText(Canvas canvas, TextPaint paint, int font, String txt, int x, int y, int maxWinthd) {
        int i = 0;// text字符串中字符遍历的下标
        int j = 0;// 从0到i这一段的字符串宽度
        int k = 0;// 从k到i这一段为要画在画布上的字符串

        // 按最大宽度逐行横向绘制
        while (i < txt.length()) {
            j += font;
            if (j > maxWinthd) {
                canvas.drawText(txt.substring(k, i), x, y, paint);
                y = (int) (y + getResources().getDimension(R.dimen.qb_px_16));
                k = i;
                j = 0;
            }
            if (i == txt.length() - 1) {
                canvas.drawText(txt.substring(k, i + 1), x, y, paint);
            }
            i++;
        }
    }

    @Override
    public int getLayoutRes() {
        // This layout must contain rl, tv_confirm and img_close, because injection and the click
        // handler look them up by these ids.
        return R.layout.dialog_barcode_goods;
    }
}
