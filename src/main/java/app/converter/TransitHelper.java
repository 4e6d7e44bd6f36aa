/*
 * Groups unrelated helpers in one class that also serves as a converter, a text direction check
 * and several single-method interfaces. The static methods stand alone: a conditional HTTP GET,
 * one step of a timeout queue scan, a styled period label, index range checks and UTF-8 encoding.
 * The instance methods read no instance state, so any instance computes the same card padding,
 * direction and string conversion. No call order is needed between them.
 */
package app.converter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import card.CardShadow;
import card.CardViewDelegate;
import card.RoundRectDrawable;

import com.yandex.metrica.network.NetworkClient;
import com.yandex.metrica.network.Request;
import com.yandex.metrica.network.Response;
import com.yandex.metrica.networktasks.impl.NetworkTaskSettings;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;

import model.PeriodLabel;
import retrofit2.Converter;
import ru.renvarel.transitkpp.R;
import stream.AsyncTimeout;
import stream.ByteString;
import text.TextDirectionAlgorithm;
import util.ViewHelper;

public final class TransitHelper implements Converter, r0.b_2, m3.g_2.c_2, TextDirectionAlgorithm, e4.k_2, k4.b0_2 {
	
	/**
	 * The class has no instance fields, so these five instances differ only by identity.
	 */
	public static final TransitHelper primary = new TransitHelper();
    public static final TransitHelper secondary = new TransitHelper();
    public static final TransitHelper tertiary = new TransitHelper();
    public static final TransitHelper quaternary = new TransitHelper();
    public static final TransitHelper quinary = new TransitHelper();

    /**
     * Public and mutable, and starts null until some code assigns it.
     */
    public static TransitHelper sharedInstance;

	/**
	 * Runs a synchronous GET on the calling thread and returns the raw response. When the server
	 * still holds the given ETag, HTTP lets it answer 304 Not Modified instead of sending the full
	 * body.
	 */
	public static Response fetchWithEtag(String etag, String url, SSLSocketFactory sslSocketFactory) {
        Request.Builder builder = new Request.Builder(url);
        builder.method = "GET";

        // TextUtils.isEmpty is true for both null and the empty string, so the request is
        // unconditional unless a real ETag is given.
        if (!TextUtils.isEmpty(etag)) {
            builder.addHeader("If-None-Match", etag);
        }

        NetworkClient.Builder clientBuilder = new NetworkClient.Builder();
        clientBuilder.followRedirects = true;
        clientBuilder.sslSocketFactory = sslSocketFactory;
        // One setting bounds both the connect phase and the read phase.
        int timeout = NetworkTaskSettings.TIMEOUT_MILLIS;
        clientBuilder.connectTimeout = timeout;
        clientBuilder.readTimeout = timeout;

        return clientBuilder.build().newCall(builder.build()).execute();
    }

	// Waits for the head node's successor to become due; returns it once due, the head itself after an idle timeout, or null
	public static AsyncTimeout awaitIdleConnection() throws InterruptedException {
        // Both wait calls need the caller to hold the AsyncTimeout.class monitor, otherwise they throw
        // IllegalMonitorStateException.
        AsyncTimeout node = AsyncTimeout.head;
		ViewHelper.checkNotNull(node);
		
        // Only the node right after head is examined; nodes further along are not looked at in
        // this call.
        AsyncTimeout next = node.next;
        long timeoutMs = 0L;
        // An empty queue waits up to the idle timeout for a node. After waking, head is read
        // again, because wait releases the monitor and another thread may have changed the list
        // meanwhile.
        if (next == null) {
            long startNs = System.nanoTime();
			
            // wait takes milliseconds, while the elapsed check compares nanoTime values against idleTimeoutNanos.
            AsyncTimeout.class.wait(AsyncTimeout.idleTimeoutMillis);
            node = AsyncTimeout.head;
			
			ViewHelper.checkNotNull(node);
            // Head is returned only when the queue is still empty and the full idle period has
            // passed; an early wake-up or a newly added node yields null.
            if (node.next == null && System.nanoTime() - startNs >= AsyncTimeout.idleTimeoutNanos) {
                return AsyncTimeout.head;
            } else {
                return null;
            }
        } else {
            // Remaining nanoseconds until the first node is due; zero or below means it is due
            // now.
            long waitNs = next.timeoutAt - System.nanoTime();

            if (waitNs > 0L) {
                // wait takes milliseconds plus extra nanoseconds, so the remainder is split:
                // 2,500,000 ns gives 2 ms and 500,000 ns. Null follows because nothing was
                // removed.
                timeoutMs = waitNs / 1000000L;
                AsyncTimeout.class.wait(timeoutMs, (int) (waitNs - 1000000L * timeoutMs));
                return null;
            } else {
                AsyncTimeout head = AsyncTimeout.head;
				ViewHelper.checkNotNull(head);
                // Unlinks the due node by pointing head past it, then clears its next so the
                // returned node no longer references the rest of the queue.
                head.next = next.next;
                next.next = null;
                return next;
            }
        }
    }
	
	/**
	 * Builds common text, preposition and the upper-cased period text, with the period text in
	 * bold. Kind 0 is today, 1 weekdays and 2 weekends, and kinds 1 and 2 share one preposition.
	 * Any other kind throws IllegalStateException in the first switch, before any further string
	 * is fetched.
	 */
	public static PeriodLabel buildPeriodLabel(Context context, int period) {
		ViewHelper.checkNotNullParameter("context", context);
		String commonText = context.getString(R.string.period_common_text);
		ViewHelper.checkNotNullExpressionValue("context.getString(R.string.period_common_text)", commonText);
		
        int prepositionResId;
        int periodResId;
		
        switch(period) {
            case 0:
                prepositionResId = R.string.period_text_preposition_for_today;
                break;
            case 1:
            case 2:
                prepositionResId = R.string.period_text_preposition_for_weekdays_and_weekends;
                break;
            default:
                String message = "Unexpected kind: " + period;
                throw new IllegalStateException(message);
        }

		String preposition = context.getString(prepositionResId);
        ViewHelper.checkNotNullExpressionValue("context.getString(\n     \u2026                        )", preposition);
		
        switch(period) {
            case 0:
                periodResId = R.string.period_text_today;
                break;
            case 1:
                periodResId = R.string.period_text_weekdays;
                break;
            case 2:
                periodResId = R.string.period_text_weekends;
                break;
            default:
                String message = "Unexpected kind: " + period;
                throw new IllegalStateException(message);
        }

		String periodText = context.getString(periodResId);
        ViewHelper.checkNotNullExpressionValue("context.getString(\n     \u2026                        )", periodText);

        Locale rootLocale = Locale.ROOT;
        ViewHelper.checkNotNullExpressionValue("ROOT", rootLocale);
        
		String uppercaseText = periodText.toUpperCase(rootLocale);
        ViewHelper.checkNotNullExpressionValue("this as java.lang.String).toUpperCase(locale)", uppercaseText);
		
		String formattedText = (commonText + " " + preposition + " " + uppercaseText);
        ViewHelper.checkNotNullExpressionValue("StringBuilder().apply(builderAction).toString()", formattedText);

        SpannableString spannableText = SpannableString.valueOf(formattedText);
        ViewHelper.checkNotNullExpressionValue("valueOf(this)", spannableText);
        // Bold covers the trailing period word, measured back from the end of the text by the
        // length of the period string.
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), spannableText.length() - periodText.length(), spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return new PeriodLabel(period, spannableText);
    }

	/**
	 * Syncs the rounded background with the card's radius and padding flags, then sets shadow
	 * padding from the drawable's radius and shadow size.
	 */
	public void applyCardPadding(CardViewDelegate holder, float radius) {
        RoundRectDrawable background = (RoundRectDrawable) holder.background;
        boolean useCompatPadding = holder.card.getUseCompatPadding();
        boolean preventCornerOverlap = holder.card.getPreventCornerOverlap();
		
        // The drawable is updated and redrawn only when one of the three inputs changed, so
        // repeated calls with the same values skip the bounds update and invalidation.
        if (radius != background.radius || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.radius = radius;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }

        // Without compat padding no room is reserved for the shadow, so all four sides get zero.
        if (!holder.card.getUseCompatPadding()) {
            holder.setShadowPadding(0, 0, 0, 0);
            return;
        }

        RoundRectDrawable drawable = (RoundRectDrawable) holder.background;
        float cornerRadius = drawable.radius;
        float shadowSize = drawable.shadowSize;

        float horizontalPadding = cornerRadius;
        if (holder.card.getPreventCornerOverlap()) {
            // With corner-overlap prevention, (1 - CardShadow.COS_45) times the shadow size is added.
            // Vertical starts at 1.5 times the radius, so radius 4 gives 6.
            horizontalPadding = (float) ((1.0 - CardShadow.COS_45) * shadowSize + horizontalPadding);
        }

        // Insets round up to whole pixels: radius 4.2 without overlap prevention gives a
        // horizontal inset of ceil(4.2) = 5 and a vertical one of ceil(6.3) = 7.
        int horizontalInset = (int) Math.ceil(horizontalPadding);

        float verticalPadding = cornerRadius * 1.5f;
        if (holder.card.getPreventCornerOverlap()) {
            verticalPadding = (float) ((1.0 - CardShadow.COS_45) * shadowSize + verticalPadding);
        }

        int verticalInset = (int) Math.ceil(verticalPadding);
        // Left and right get the horizontal inset; top and bottom get the vertical one.
        holder.setShadowPadding(horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

	/**
	 * Accepts the index of an existing element, 0 through size - 1. With size 3, index 3 throws
	 * IndexOutOfBoundsException, and size 0 rejects every index.
	 */
	public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Accepts a position from 0 through size inclusive, so with size 3 index 3 passes as the end
     * position while 4 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

	// Scans for the first strong direction: 1 for left-to-right, 0 for right-to-left, 2 if none is found
	@Override
	public int checkRtl(CharSequence content, int length) {
        // A value of 2 means no strong character has been seen yet, and the loop stops as soon as
        // it becomes 0 or 1. content needs at least length characters because charAt is called for
        // each index below it. A length of 0 returns 2.
        int overallDirectionality = 2;

        for (int index = 0; index < length && overallDirectionality == 2; ++index) {
            byte directionality = Character.getDirectionality(content.charAt(index));
			
            // continue skips the assignment of 1 below, so only the left-to-right cases, which
            // break out of the switch, reach it. Weak and neutral characters reset to 2 and the
            // scan goes on: for "12ab", both digits fall to default, then 'a' gives 1.
            switch (directionality) {
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    overallDirectionality = 0;
                    continue;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    overallDirectionality = 0;
                    continue;
                default:
                    overallDirectionality = 2;
                    continue;
            }

            overallDirectionality = 1;
        }
		
        return overallDirectionality;
    }

	public static ByteString encodeUtf8(String input) {
        ViewHelper.checkNotNullParameter("$this$encodeUtf8", input);
        // Encodes as UTF-8 and keeps the input string alongside the bytes.
        byte[] encodedBytes = input.getBytes(StandardCharsets.UTF_8);

		ViewHelper.checkNotNullExpressionValue("(this as java.lang.String).getBytes(charset)", encodedBytes);
        // Multi-byte characters make the array longer than the string: "é" becomes two bytes.
        ByteString byteString = new ByteString(encodedBytes);
        byteString.utf8 = input;

        return byteString;
    }

	public TransitHelper() {
    }

	public TransitHelper(Object ignored) {
    }

	@Override
	public Object convert(Object value) {
        // Any non-null value converts to its toString() result, and null throws
        // NullPointerException.
        return value.toString();
    }
}
