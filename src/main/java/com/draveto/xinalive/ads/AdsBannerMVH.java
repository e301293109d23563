package com.draveto.xinalive.ads;

import android.view.View;

/** The medium banner (ads_banner_m_layout); binds like AdsVH. */
public class AdsBannerMVH extends AdsVH {

    public AdsBannerMVH(View itemView) {
        super(itemView);
    }
}
