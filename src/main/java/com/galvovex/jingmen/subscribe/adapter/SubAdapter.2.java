package com.galvovex.jingmen.subscribe.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.widget.NewHeaderView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for a list that may start with a column header row (when columns is non-empty) and folds
 * the first headerCount articles into one header row.
 */
public class SubAdapter extends BaseAdapter  implements SubExpGridAdapter.ItemClickListener {
    private final int limit;
    public int headerCount;
    public ArrayList<NewColumn> columns;
    private int bigMode;
    private ArrayList<HashMap<String, String>> articles;
    private String subTitleField;
    private boolean hasHeader = false;
    private String askStartKey;
    private String activeStartKey;

    /**
     * Click handler bound to one row's title view, article map and list position.
     */
    public class ArticleClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> articleMap;
        int position;

        public ArticleClickListener(TextView titleView, HashMap<String, String> articleMap, int position) {
            this.titleView = titleView;
            this.articleMap = articleMap;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            SubAdapter.this.onArticleClicked(articleMap);
            SubAdapter.this.onPositionClicked(position);
            NewsViewPagerFragment.isArticleClicked = true;
            SubAdapter.this.updateClickedTitle(titleView, articleMap);
        }
    }

    /**
     * With columns, headerCount 3 and 10 articles, the rows are 2 + (10 - 3) = 9. With no columns,
     * the same data gives 1 + 7 = 8.
     */
    @Override
    public int getCount() {
        if (null != columns && columns.size() > 0) {
            if (headerCount <= 0) {
                return null == articles ? 1 : 1 + articles.size();
            }
            return null == articles ? 2 : articles.size()
                    > headerCount ? 2 + (articles.size() - headerCount) : 2;
        } else if (null == articles || articles.size() == 0) {
            return 0;
        } else {
            // With headerCount set but no more articles than headerCount, only the single header
            // row is counted.
            int count = 1;
            if (headerCount > 0) {
                if (null != articles && articles.size() > headerCount) {
                    count = 1 + (articles.size() - headerCount);
                }
            } else {
                count = articles.size();
            }
            return count;
        }
    }

    /**
     * Converts a list position to an article index, skipping the header rows.
     */
    @Override
    public Object getItem(int position) {
        if (null != columns && columns.size() >= 0) {
            if (headerCount == 0 && position == 0) return null;
            // With headerCount 3, position 2 maps to article index 3, the first article after the
            // header ones.
            return articles.get(headerCount != 0 ? headerCount + position - 2 : position);
        } else {
            // Without columns only one header row comes first, so position 1 maps to index
            // headerCount.
            return articles.get(headerCount != 0 ? headerCount + position - 1 : position);
        }
    }

    /**
     * Converts the row position to an article index before asking getViewType.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            // With headerCount above 0, row 0 keeps type 0.
            if (headerCount == 0) type = getViewType(position, true);
        } else {
            if (headerCount > 0 && hasHeader && null != columns && columns.size() > 0) {
                if (headerCount == 1 && position == 2) {
                    return getViewType(1, false);
                }
                // With headerCount 3, position 4 maps to article index 5.
                if (position >= 2) {
                    // 跳过头部，映射到文章列表中的位置
                    position = position - 2 + headerCount;
                }
            }
            // hasHeader is only set once getViewType has returned 16, so these branches depend on
            // row 0 having been typed first.
            if (headerCount == 0 && hasHeader && null != columns && columns.size() > 0 && position > 0) {
                return getViewType(position - 1, false);
            }
            if ((null == columns || columns.size() <= 0) && headerCount != 0 && headerCount > 0) {
                position = position - 1 + headerCount;
            }
            type = getViewType(position, true);
        }

        return type;
    }

    /**
     * Returns 16 for the column header, a type taken from the article's fields, or 99 when there
     * is no article or its articleType has no case.
     */
    private int getViewType(int position, boolean checkHeader) {
        HashMap<String, String> map = null;
        int type = 99;
        //获得view的类型
        if (position == 0) {
            map = articles.get(position);
            if (null != columns && columns.size() > 0 && headerCount == 0 && checkHeader && position == 0) {
                hasHeader = true;
                type = 16;//抬头栏目
            }
        } else {
            if (headerCount == 0) {
                map = articles.get(position);
                if (null != columns && columns.size() > 0 && checkHeader && position == 0) {
                    hasHeader = true;
                    type = 16;//抬头栏目
                }
            } else {
                int size = articles.size();
                // A position past the end leaves map null, so the type stays 99.
                if (size < position) {
                    map = null;
                } else if (articles.size() == position) {
                    if (articles.size() < position - 1) {
                        map = articles.get(position);
                    } else {
                        map = articles.get(position - 1);
                    }
                } else {
                    map = articles.get(position);
                }
                if (null != columns && columns.size() > 0 && position == 1 && checkHeader) {
                    hasHeader = true;
                    type = 16;//抬头栏目
                }
            }
        }
        //获得item的类型
        if (type != 16)
            if (null != map) {
                String articleType = ArticleMapUtil.getValue(map, "articleType");

                // bigMode is a field, so an article without bigPic keeps the mode of the previous
                // one typed. A non-numeric bigPic throws NumberFormatException.
                if (!StringUtils.isEmpty(ArticleMapUtil.getValue(map, "bigPic"))) {
                    bigMode = Integer.parseInt(ArticleMapUtil.getValue(map, "bigPic"));
                }
                switch (articleType) {

                    case "0":
                        // bigPic 1 or 2 selects the large-picture variant, so articleType 0 gives
                        // 9 instead of 1.
                        type = bigMode == 1 || bigMode == 2 ? 9 : 1;
                        break;
                    case "1":
                        type = bigMode == 1 || bigMode == 2 ? 10 : 2;
                        break;
                    case "2":
                        type = bigMode == 1 || bigMode == 2 ? 11 : 3;
                        break;
                    case "3":
                        type = bigMode == 1 || bigMode == 2 ? 12 : 4;
                        break;
                    case "4":
                        type = bigMode == 1 || bigMode == 2 ? 13 : 5;
                        String subTitle = ArticleMapUtil.getValue(map, subTitleField);
                        String askTitle = ArticleMapUtil.getValue(map, askStartKey);
                        if ((subTitle != null && !"null".equalsIgnoreCase(subTitle) && subTitle.length() > 0)
                                || (askTitle != null && !"null".equalsIgnoreCase(askTitle) && askTitle.length() > 0))
                            type = 7;
                        break;
                    case "5":
                        type = bigMode == 1 || bigMode == 2 ? 9 : 1;
                        break;
                    case "6":
                        type = bigMode == 1 || bigMode == 2 ? 14 : 6;
                        break;
                    case "7":
                        type = bigMode == 1 || bigMode == 2 ? 15 : 7;
                        break;
                    case "8":
                        type = 8;
                        break;
                    case "109":
                        type = 17;
                        break;
                    case "110":
                        type = 18;
                        break;
                    case "111":
                        type = 19;
                        break;
                    case "9":
                        type = 20;
                        break;
                    case "10":
                        type = 21;
                        break;
                    case "11":
                        type = 22;
                        break;
                    case "12":
                        type = 23;
                        break;
                    case "13":
                        type = 24;
                        break;
                    case "14":
                        type = 25;
                        break;
                    default:
                        break;
                }

                String activeTitle = ArticleMapUtil.getValue(map, activeStartKey);
                String subTitle = ArticleMapUtil.getValue(map, subTitleField);
                String askTitle = ArticleMapUtil.getValue(map, askStartKey);
                // Any subtitle, ask or active title other than empty or the text "null" forces
                // type 7, overriding the switch result.
                if ((activeTitle != null && !"null".equalsIgnoreCase(activeTitle) && activeTitle.length() > 0)
                        || (subTitle != null && !"null".equalsIgnoreCase(subTitle) && subTitle.length() > 0)
                        || (askTitle != null && !"null".equalsIgnoreCase(askTitle) && askTitle.length() > 0))
                    type = 7;
            }
        return type;
    }

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

}
