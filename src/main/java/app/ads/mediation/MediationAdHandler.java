/*
 * Packs several unrelated handlers behind one mode tag and two untyped slots, payload and target,
 * which each constructor fills and each method casts back. Mode 1 looks up strings by name in the
 * resource package found at construction. Mode 3 builds one closed-caption track per supplied
 * format in configureCaptions, and handleSample then feeds matching samples to those tracks, so
 * configureCaptions has to fill the array first. Other modes swap a JS engine under a lock,
 * forward pairs of values to listeners, or turn a token response into a zc or an error. Methods
 * run on whatever is stored, so calling one that does not fit the slots throws ClassCastException.
 */
package app.ads.mediation;

import a6.i_2;

import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.text.TextUtils;

import app.calvetix.personalaccountant.R;

import c4.hc;
import c4.rc;
import c4.sa;
import c4.zc;

import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.Objects;

import w3.a00;
import w3.c80;
import w3.ey;
import w3.fg2;
import w3.fo0;
import w3.fw;
import w3.h62;
import w3.i62;
import w3.if2;
import w3.k31;
import w3.lf;
import w3.m00;
import w3.mb0;
import w3.mf;
import w3.mn0;
import w3.nq;
import w3.nq1;
import w3.pv0;
import w3.q3_2;
import w3.r90;
import w3.s_2;
import w3.se2;
import w3.sy;
import w3.t2_2;
import w3.ty;
import w3.u90;
import w3.v50;
import w3.vd1;
import w3.yq;
import w3.z41;

import y2.e1_2;

public class MediationAdHandler implements MediationAdHandlerCalls, c80, a3.d_2, lf, mn0, nq1, k31, hc {
    /**
     * Selects which of the shared behaviours this instance performs.
     */
    public final int mode;
    public Object payload;
    /**
     * Not final, unlike mode; both slots stay null for the no-argument constructor.
     */
    public Object target;

    /**
     * Reads string resources by name from the package that holds the Play services strings.
     */
    public MediationAdHandler(Context context) {
        mode = 1;
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        this.payload = resources;
        // The package name is what getStringByName passes to getIdentifier.
        this.target = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public void configureCaptions(se2 subtitle, t2_2 idGenerator) {
        // Needs mode-3 state: payload is the format list and target an array of the same size,
        // filled index by index.
        for (int counter = 0; counter < ((if2[]) this.target).length; counter++) {
            idGenerator.c();
            if2 track = subtitle.e(idGenerator.a(), 3);
            s_2 format = (s_2) ((List) this.payload).get(counter);
            String mime = format.k;

            // Any other mime type, including null, makes valid false and is passed to pv0.d with
            // the message.
            boolean valid = "application/cea-608".equals(mime) || "application/cea-708".equals(mime);
            // String.valueOf turns a null mime into "null", so the message then ends in that word.
            String mimeStr = String.valueOf(mime);
            pv0.d(valid, mimeStr.length() != 0 ? "Invalid closed caption mime type provided: ".concat(mimeStr) : new String("Invalid closed caption mime type provided: "));
            
            fg2 builder = new fg2();
            builder.a = idGenerator.b();
            builder.j = mime;
            builder.d = format.d;
            builder.c = format.c;
            builder.B = format.C;
            builder.l = format.m;
            track.c(new s_2(builder));

            ((if2[]) this.target)[counter] = track;
        }
    }

    @Override
    public void f(r2.a_2 error) {
        try {
            String mediationAdapterName = ((m00) this.target).l.getClass().getCanonicalName();
            int code = error.a;
            String message = error.b;
            String domain = error.c;
            int length = String.valueOf(mediationAdapterName).length();
            String errorDetails = "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + domain;
            // The capacity is only a size hint; the builder grows if the text is longer.
            StringBuilder finalError = new StringBuilder(85 + length + String.valueOf(message).length() + String.valueOf(domain).length());
            finalError.append(mediationAdapterName);
            finalError.append(errorDetails);
            e1_2.e(finalError.toString());
            ((a00) this.payload).J0(error.a());
            ((a00) this.payload).b1(error.a, error.b);
            ((a00) this.payload).B(error.a);
        } catch (RemoteException e) {
            e1_2.h("", e);
        }
    }

    @Override
    public void i(Throwable error) {
    }

    @Override
    public void g(Object event) {
        switch (this.mode) {
            case 4:
                ey engineEvent = (ey) event;
                // All engine fields are changed under ty.a, so readers holding that lock see g and
                // f updated together.
                synchronized (((ty) this.target).a) {
                    ((ty) this.target).g = 0;
                    // o() runs only when a different engine was loaded; reloading the same one
                    // leaves it intact.
                    if (((ty) this.target).f != null && (sy) this.payload != ((ty) this.target).f) {
                        e1_2.a("New JS engine is loaded, marking previous one as destroyable.");
                        ((ty) this.target).f.o();
                    }
                    ((ty) this.target).f = (sy) this.payload;
                }
                return;
            case 7:
                String first = (String) this.payload;
                ((fo0) event).u(first, (String) this.target);
                return;
            default:
                // Every mode but 4 and 7 lands here, needing an h62 payload and an nq target.
                h62 source = (h62) this.payload;
                ((i62) event).q(source, (nq) this.target);
                return;
        }
    }

    public String getStringByName(String name) {
        int identifierStr = ((Resources) this.payload).getIdentifier(name, "string", (String) this.target);
        // getIdentifier returns 0 when no string of that name exists, which yields null here.
        if (identifierStr == 0) {
            return null;
        }
        return ((Resources) this.payload).getString(identifierStr);
    }

    @Override
    public void l(Object result) {
        switch (this.mode) {
            case 8:
                ((mb0) result).g0((String) this.payload, (fw) this.target);
                return;
            default:
                rc response = (rc) result;
                // With no q value, a zc with "Bearer" is built from m, l and o and handed on with
                // n; otherwise q and p are reported as an sa.
                if (TextUtils.isEmpty(response.q)) {
                    zc tokenData = new zc(response.m, response.l, Long.valueOf(response.o), "Bearer");
                    z41.j((z41) this.target, tokenData, null, response.n, (v50) this.payload, this);
                    return;
                }
                ((v50) this.payload).b(new sa(response.q, response.p, null));
                return;
        }
    }

    @Override
    public mf zza() {
        u90 factory = (u90) this.payload;
        lf inner = (lf) this.target;
        // The fresh q3_2 and the inner zza() result are built on each call.
        return new r90(factory.n, inner.zza(), factory.B, factory.C, factory, new q3_2(factory, 5));
    }

    public MediationAdHandler() {
        // Mode 2 leaves payload and target null.
        mode = 2;
    }

    public void handleSample(long timeUs, vd1 data) {
        // At least 9 readable units are needed before the three reads.
        if (data.zza() >= 9) {
            int startCode = data.k();
            int userIdentifier = data.k();
            int userDataType = data.p();
            // Only when all three values match exactly are the samples passed to the caption
            // tracks; anything else is dropped.
            if (startCode == 434 && userIdentifier == 1195456820 && userDataType == 3) {
                yq.k(timeUs, data, (if2[]) this.target);
            }
        }
    }

    /**
     * Takes target before payload, the reverse of the three-argument constructor; marker is not
     * stored.
     */
    public MediationAdHandler(Object target, Object payload, int mode, android.support.v4.media.a_2 marker) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    public MediationAdHandler(List captionFormats) {
        mode = 3;
        this.payload = captionFormats;
        // One empty slot per format, filled later by configureCaptions.
        this.target = new if2[captionFormats.size()];
    }

    @Override
    public void h(String message) {
        // payload must be a v50 here.
        Status status = i_2.a(message);
        ((v50) this.payload).c(status);
    }

    /**
     * Takes payload first, then target.
     */
    public MediationAdHandler(Object payload, Object target, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }
}
