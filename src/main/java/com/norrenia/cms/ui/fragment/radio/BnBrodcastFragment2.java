/*
 * Radio page of the standalone radio screen: it reuses NormalGeneralRadioFragment and is created
 * with a column id in its arguments.
 */
package com.norrenia.cms.ui.fragment.radio;

import android.os.Bundle;

/**
 * 独立广播页(NewRadioActivity)里的广播页：即该栏目的通用广播页。
 */
public class BnBrodcastFragment2 extends NormalGeneralRadioFragment {

    public static BnBrodcastFragment2 newInstance(long columnId, int position, boolean autoPlay) {
        Bundle args = new Bundle();
        // Of the three parameters, only the column id is written to the arguments, under the key
        // "columnId".
        args.putLong("columnId", columnId);
        BnBrodcastFragment2 fragment = new BnBrodcastFragment2();
        fragment.setArguments(args);
        return fragment;
    }
}
