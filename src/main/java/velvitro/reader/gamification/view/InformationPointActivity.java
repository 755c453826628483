/*
 * Shows a title and five paragraphs of text, each produced by AppUtils.getRankingTitle from its
 * own key and string resource, then sets the close icon through BaseActivity.
 */
package velvitro.reader.gamification.view;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.BaseActivity;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.AppUtils;

public class InformationPointActivity extends BaseActivity {

    @BindView(R.id.titleInfo)
    AppCompatTextView title;

    @BindView(R.id.infoPara1)
    AppCompatTextView infoPara1;

    @BindView(R.id.txtInfoPara2)
    AppCompatTextView txtInfoPara2;

    @BindView(R.id.txtInfoPara3)
    AppCompatTextView txtInfoPara3;

    @BindView(R.id.txtInfoPara4)
    AppCompatTextView txtInfoPara4;

    @BindView(R.id.txtInfoPara5)
    AppCompatTextView txtInfoPara5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamification_information_point);
        // bind(Activity) looks views up in the window's decor view, so it must follow
        // setContentView or every required lookup throws.
        ButterKnife.bind(this);
        // All six calls pass false as the last argument, while GamificationFragment passes true
        // for its section title.
        title.setText(AppUtils.getRankingTitle("title", R.string.GAMIFICATION_INFO_TITLE, this, false));
        infoPara1.setText(AppUtils.getRankingTitle("subtitle", R.string.GAMIFICATION_INFO_PARAGRAPH_1, this, false));
        txtInfoPara2.setText(AppUtils.getRankingTitle("toBorrow", R.string.GAMIFICATION_INFO_PARAGRAPH_2, this, false));
        txtInfoPara3.setText(AppUtils.getRankingTitle("toComment", R.string.GAMIFICATION_INFO_PARAGRAPH_3, this, false));
        txtInfoPara4.setText(AppUtils.getRankingTitle("toConsume", R.string.GAMIFICATION_INFO_PARAGRAPH_4, this, false));
        txtInfoPara5.setText(AppUtils.getRankingTitle("toValue", R.string.GAMIFICATION_INFO_PARAGRAPH_5, this, false));
        setCloseSuggestIcon();
    }
}
