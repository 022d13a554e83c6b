/*
 * Turns a string into a QR code bitmap with ZXing, shows it in an image view and passes it to a
 * host listener when the share view is tapped. The host sets the listener before the view is
 * created, because onCreateView binds the views and resources, reads the user from the listener
 * and then calls onReady. At that point the image view exists, so a showQrCode call made from
 * onReady can display the result. onActivityCreated then styles the share text with that user, and
 * a tap shares the last bitmap that was generated successfully.
 */
package com.galvatro.feature.qrCode.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import timber.log.Timber;

public class QrCodeGeneratorFragment extends BaseFragment {

    /**
     * Requested width and height, in pixels, of the encoded matrix.
     */
    public static final int QR_SIZE = 500;

    private Unbinder unbinder;

    @BindColor(R.color.black)
    public int mBlackColor;

    @BindColor(R.color.white)
    public int mWhiteColor;

    @BindString(R.string.share_text)
    public String mShareText;

    @BindView(R.id.qr_image_view)
    public AppCompatImageView mQrImageView;

    @BindView(R.id.share_view)
    public AppCompatTextView mShareView;

    /**
     * Must be set before onCreateView, because that is the only place the user is read and onReady
     * is fired; set later, user stays null.
     */
    public QrCodeGeneratorFragmentInterface listener;

    /**
     * Holds the last bitmap from showQrCode. It is null until an encode succeeds and after a
     * failed one, and shareViewClick does nothing while it is null.
     */
    public Bitmap qrBitmap;

    private User user;
    private Context context;

    /**
     * method to get QrCodeGeneratorFragment
     *
     * @return QrCodeGeneratorFragment
     */
    public static QrCodeGeneratorFragment newInstance() {
        return new QrCodeGeneratorFragment();
    }

    public void setListener(QrCodeGeneratorFragmentInterface listener) {
        this.listener = listener;
    }

    /**
     * Clears the image and the stored bitmap when encoding throws. The exception is logged only
     * when logging is enabled.
     */
    public void showQrCode(String data) {
        try {
            // A null result, when the encoder rejects the input, leaves the image view unchanged
            // but still sets qrBitmap to null.
            qrBitmap = generateQrBitmap(data);
            if (qrBitmap != null) {
                mQrImageView.setImageBitmap(qrBitmap);
            }
        } catch (Exception se) {
            // Cleared so a stale code cannot be shared after a failed encode.
            qrBitmap = null;
            if (mQrImageView != null) {
                mQrImageView.setImageBitmap(null);
            }
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught in QrGenerator :- " + se.getMessage());
            }
        }
    }

    public Bitmap generateQrBitmap(String data) throws WriterException {
        BitMatrix bitMatrix;
        try {
            // Reaching QR_CODE through the DATA_MATRIX constant is static field access, so the
            // format used is QR_CODE. Null hints keep ZXing's defaults for error correction and
            // margin.
            bitMatrix = new MultiFormatWriter().encode(data, BarcodeFormat.DATA_MATRIX.QR_CODE, QR_SIZE, QR_SIZE, null);
        } catch (IllegalArgumentException ignored) {
            // IllegalArgumentException becomes a null result, while WriterException still
            // propagates to showQrCode.
            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();
        // Row-major buffer with one color per matrix cell at index y * width + x; with width 500,
        // cell (3, 2) lands at 1003.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                // Set cells take the bound black color and clear cells take white, so binding must
                // run before any encode.
                pixels[offset + x] = bitMatrix.get(x, y) ? mBlackColor : mWhiteColor;
            }
        }
        // ARGB_4444 uses half the memory of ARGB_8888, which is enough for two flat colors.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        // The stride passed is QR_SIZE, which equals bitMatrixWidth when the encoder returns the
        // requested size.
        bitmap.setPixels(pixels, 0, QR_SIZE, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so context, mShareView, mShareText and user are already set
        // here.
        share();
    }

    private void share() {
        // user is null if no listener was set before the view was created.
        PresentationUtility.setTextWithOrgColorFilter(context,mShareView,mShareText,user);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for share(), which runs later in onActivityCreated.
        context = getActivity();
        View view = inflater.inflate(R.layout.qr_generator, container, false);
        // Must come before onReady so that a listener calling showQrCode finds the image view and
        // colors already bound.
        unbinder = ButterKnife.bind(this, view);
        if (listener != null) {
            user = listener.getUser();
            listener.onReady();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; unbinding clears the bound view fields.
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick(R.id.share_view)
    public void shareViewClick() {
        if (listener != null && qrBitmap != null) {
            listener.onShare(qrBitmap);
        }
    }

    /**
     * getUser supplies the user for styling the share text, onReady signals that the views are
     * bound, and onShare receives the generated bitmap.
     */
    public interface QrCodeGeneratorFragmentInterface {
        void onShare(Bitmap qr);

        void onReady();

        User getUser();
    }

}
