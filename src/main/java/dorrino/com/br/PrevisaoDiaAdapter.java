/*
 * Pages a ViewPager over a list of forecast fragments supplied by the caller. The adapter keeps
 * the caller's list reference itself rather than a copy, so getCount and getItem always reflect
 * that list's current contents. FragmentPagerAdapter asks for the count first, then for each
 * fragment by position.
 */
package dorrino.com.br;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageView;

import java.util.List;

class PrevisaoDiaAdapter extends FragmentPagerAdapter {
    ImageView Prox;
    ImageView Ante;
    private List<Fragment> fragments;
    public void setContext(FragmentActivity paramContext) {
        contexto = paramContext;
    }
    Context contexto;
    public PrevisaoDiaAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }
    @Override
    public Fragment getItem(int position) {
        // position comes from the pager and lies in 0 to getCount()-1.
        return this.fragments.get(position);
    }
    @Override
    public int getCount() {

        return this.fragments.size();

    }
}
