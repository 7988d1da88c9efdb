/*
 * Checks the reward-ad plumbing built on Android Parcels and Binders. The parcel creators must
 * write and read the same fields, reading must tolerate unknown field ids and reject a size that
 * ends mid-field, a reward item must answer both in-process and through a Binder proxy, and the
 * listener wrapper must pass each callback on. readBack is the shared round trip: a writer fills a
 * fresh Parcel, the position is rewound and the creator reads from the start. coins() is the
 * reward item used throughout, worth 5 of type coins.
 */
package com.melnonex.manga;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.request.StringParcel;
import com.google.android.gms.ads.internal.reward.client.RewardedVideoAdRequestParcel;
import com.google.android.gms.ads.internal.reward.mediation.client.RewardItemParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import unnamed.IRewardItem;
import unnamed.IRewardItemDelegate;
import unnamed.RewardItemForwarder;
import unnamed.RewardItemParcelCreator;
import unnamed.RewardedVideoAdEvents;
import unnamed.RewardedVideoAdListenerWrapper;
import unnamed.RewardedVideoAdRequestParcelCreator;
import unnamed.StringParcelCreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class RewardAdTest extends AppHost {
    private static <T extends Parcelable> T readBack(Consumer<Parcel> writer, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        writer.accept(parcel);
        // Writing leaves the position at the end; without rewinding, the creator would find
        // nothing to read.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    private static IRewardItem.Stub coins() {
        return new IRewardItem.Stub() {
            public int getAmount() {
                return 5;
            }

            public String getType() {
                return "coins";
            }
        };
    }

    @Test
    public void parcelsReadBackWhatTheirCreatorsWrite() {
        RewardItemParcel item = readBack(p -> RewardItemParcelCreator.writeToParcel(
                new RewardItemParcel(1, "coins", 5), p, 0), RewardItemParcel.CREATOR);
        // Each parcel must come back with the values it was built with in the same fields,
        // including the nested AdRequestParcel's 7 inside the request.
        assertEquals(Arrays.asList(1, "coins", 5), Arrays.asList(item.a, item.b, item.c));
        StringParcel text = readBack(p -> StringParcelCreator.writeToParcel(new StringParcel(2, "hi"), p, 0), StringParcel.CREATOR);
        assertEquals(Arrays.asList(2, "hi"), Arrays.asList(text.a, text.b));
        RewardedVideoAdRequestParcel request = readBack(p -> RewardedVideoAdRequestParcelCreator.writeToParcel(
                new RewardedVideoAdRequestParcel(3, new AdRequestParcel(7), "unit"), p, 0), RewardedVideoAdRequestParcel.CREATOR);
        assertEquals(Arrays.asList(3, 7, "unit"), Arrays.asList(request.a, request.b.a, request.c));
    }

    @Test
    public void parcelReadersSkipUnknownIdsKeepDefaultsAndRefuseOverruns() {
        StringParcel text = readBack(p -> {
            // Hand-built object: an unknown field id 9 comes first, then field 1 holding 4. The
            // reader must skip field 9, still read 4, and leave the unwritten string field null.
            int start = SafeParcelWriter.beginObjectHeader(p);
            SafeParcelWriter.writeString(p, 9, "extra", false);
            SafeParcelWriter.writeInt(p, 1, 4);
            SafeParcelWriter.finishObjectHeader(p, start);
        }, StringParcel.CREATOR);
        assertEquals(Arrays.asList(4, null), Arrays.asList(text.a, text.b));
        assertThrows(SafeParcelReader.ParseException.class, () -> readBack(p -> {
            // A RewardItemParcel with a null string is written normally, then its declared size is
            // shrunk so reading must throw ParseException instead of returning a partial object.
            RewardItemParcelCreator.writeToParcel(new RewardItemParcel(1, null, 5), p, 0);
            // The object's size follows its header int: 6 bytes ends it inside field 1.
            p.setDataPosition(4);
            p.writeInt(6);
        }, RewardItemParcel.CREATOR));
    }

    @Test
    public void rewardItemAnswersThroughItsProxyAndTheForwarderCoversFailures() {
        IRewardItem.Stub stub = coins();
        // A local stub is handed back as itself by asInterface, so its calls never go through
        // transact.
        assertSame(stub, IRewardItem.Stub.asInterface(stub));
        // A plain Binder with no attached interface makes asInterface build a proxy that marshals
        // each call and sends it here, and this Binder passes it on to the stub.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
        IRewardItem proxy = IRewardItem.Stub.asInterface(remote);
        assertSame(remote, proxy.asBinder());
        // The forwarder reads through the proxy and must get the stub's 5 and coins.
        RewardItemForwarder forwarder = new RewardItemForwarder(proxy);
        assertEquals(5, forwarder.getAmount());
        assertEquals("coins", forwarder.getType());
        // Every call to this Binder throws DeadObjectException; the forwarder must absorb it and
        // report 0 and null instead of throwing.
        RewardItemForwarder failing = new RewardItemForwarder(IRewardItem.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                throw new DeadObjectException();
            }
        }));
        assertEquals(0, failing.getAmount());
        assertNull(failing.getType());
    }

    @Test
    public void listenerWrapperHandsEachCallbackToItsEventsAndIgnoresThemWithNone() throws Exception {
        List<String> calls = new ArrayList<>();
        // Dynamic proxy that records each event as method name plus argument. A reward item is
        // recorded by its amount, so onRewarded(coins()) records onRewarded5, and a call with no
        // arguments records the bare name.
        RewardedVideoAdEvents events = (RewardedVideoAdEvents) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RewardedVideoAdEvents.class}, (proxy, method, args) -> {
                    Object arg = args == null ? "" : args[0] instanceof IRewardItemDelegate
                            ? ((IRewardItemDelegate) args[0]).getAmount() : args[0];
                    calls.add(method.getName() + arg);
                    return null;
                });
        // Both wrappers get the same seven calls, yet the list holds seven entries in order: the
        // wrapper with events passed each one on once, and the one with null neither threw nor
        // recorded.
        for (RewardedVideoAdListenerWrapper wrapper : Arrays.asList(new RewardedVideoAdListenerWrapper(events),
                new RewardedVideoAdListenerWrapper(null))) {
            wrapper.onAdLoaded();
            wrapper.onAdOpened();
            wrapper.onVideoStarted();
            wrapper.onVideoCompleted();
            wrapper.onRewarded(coins());
            wrapper.onAdClosed();
            wrapper.onAdFailedToLoad(3);
        }
        assertEquals(Arrays.asList("onAdLoaded", "onAdOpened", "onVideoStarted", "onVideoCompleted", "onRewarded5",
                "onAdClosed", "onAdFailedToLoad3"), calls);
    }
}
