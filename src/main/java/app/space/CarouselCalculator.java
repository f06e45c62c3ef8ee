/*
 * Lays out a horizontal carousel of preview cards around a center index. updateCenter makes the
 * tab whose position is nearest zero the center and marks which neighbours show screenshots.
 * getTabX maps each index's distance from that center to a fixed X slot, and getScale,
 * getWidthRatio and getOffsetRatio interpolate between neighbouring slots as a drag moves. Slot
 * constants come from the card size and container width given to the constructor. setTabs must run
 * before any method that reads tabs, and it writes each tab's resting scale.
 */
package app.space;

import kotlin.jvm.internal.Intrinsics;

import android.util.SizeF;

import java.util.ArrayList;

public final class CarouselCalculator {


    public final SizeF size;

    //容器尺寸
    public final float containerWidth;

    public final float containerHeight;

    //当前中心点依据
    public int centerIndex;

    public ArrayList<WebPreviewTab> tabs;

    /**
     * Scales use the current centerIndex (0 on a new calculator) in the Init state, so indexes 0
     * to 4 get 1.0, 0.97, 0.9, 0.85 and 0.9. Each tab's position must be non-null, since it is
     * unboxed.
     */
    public final void setTabs(ArrayList<WebPreviewTab> tabs){
        this.tabs = tabs;
        int size = tabs.size();
        for (int i = 0,scale_size = size;i < scale_size;i++){
            this.tabs.get(i).scale = this.getScale(i,this.tabs.get(i).position,DragState.Init);
        }
    }

    public final float sideOffset;

    public final float spacing;
    /**
     * A 1080 container and a 720 card give sideOffset 180, spacing 600 and edgeX -180 - 10 - 54 =
     * -244, the same X as slot 3 in getTabX.
     */
    public final float edgeX;//负数

    public CarouselCalculator(SizeF size,float containerWidth,float containerHeight){
        this.size = size;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.sideOffset = (containerWidth - size.getWidth())/2;
        //卡片间隔
        this.spacing = size.getWidth() / 6*5;
        //向左滑出屏幕的安全位置
        this.edgeX = -this.sideOffset -10 - size.getWidth() * 0.14999998f / 2;


    }

    /**
     * 更新中心标签索引
     * @param state 手指状态
     */
    public final void updateCenter(DragState state) {
        int size = this.tabs.size();
        float minOffset = Float.MAX_VALUE;
        int newIndex = 0;
        for (int i = 0,count = size;i < count;i++){
            WebPreviewTab tab = this.tabs.get(i);
            // 找到 position 绝对值最小的
            float absPos = Math.abs(tab.position);
            // Strict less-than keeps the first of equally near tabs; an empty list leaves index 0.
            if (absPos < minOffset) {
                minOffset = absPos;
                newIndex = i;
            }
        }

        // 更新中心索引并设置截图可见性
        this.centerIndex = newIndex;

        // 当前位置前后一定范围显示截图
        int rangeBefore = 3;  // 当前位置前3个
        int rangeAfter = 5;   // 当前位置后5个

        for (int i = 0,loop_size = tabs.size();i < loop_size;i++) {
            WebPreviewTab tab = this.tabs.get(i);
            // 根据与中心位置的距离决定是否显示截图
            int offset = i - centerIndex;
            // A center of 4 shows screenshots for indexes 1 to 9 inclusive.
            if (offset <= rangeAfter && offset >= -rangeBefore) {
                tab.showScreenShot = true;
            }else{
                tab.showScreenShot = false;
            }
        }
    }

    /**
     * Tabs are tested in list order, so where scaled rectangles overlap, the lower index wins;
     * null when none holds the point.
     */
    public final WebPreviewTab findTabAt(float x, float y) {
        for (WebPreviewTab tab : this.tabs) {
            // 计算当前标签的位置和尺寸
            float currentX = tab.position + this.sideOffset; // 应用偏移
            float currentY = (this.containerHeight - this.size.getHeight()*tab.scale) / 2 - 50.0f + tab.positionY; // 垂直居中
            float tabWidth = this.size.getWidth()*tab.scale;
            float tabHeight = this.size.getHeight()*tab.scale;
            if (x >= currentX && x <= currentX + tabWidth &&
                    y >= currentY && y <= currentY + tabHeight) {
                return tab;
            }
        }
        return null;
    }

    /**
     * 根据偏移值计算透明度系数
     * @param diff 与中心的偏移值
     * @return 透明度系数
     */
    public final float getFadeFactor(float diff) {
        // With edgeX -244: diff -122 gives 1.5, capped to 1; diff -200 gives about 0.54; diff -244
        // gives 0, and further left goes negative.
        return (diff >= 0.0F) ? 1.0F : Math.min(1.0F, (1.0F - diff / this.edgeX) * 3.0F);
    }


    /**
     * 将标签转换为当前的标签索引
     */
    public final int indexOf(WebPreviewTab st) {
        // Uses equals, whose identity check still matches the same object after its layout fields
        // change; an absent tab returns 0, like the first.
        for (int i = 0,loop_size = this.tabs.size();i < loop_size; i++){
            if (Intrinsics.areEqual(this.tabs.get(i), st)) return i;
        }
        return 0;
    }

    /**
     * 根据标签索引返回X轴平移距离
     *
     * @param index 标签索引
     * @return 返回一个X轴间距
     */
    public final float getTabX(int index) {
        // With the sizes above, offsets -1, 0, 1, 2 and 3 give 600, 0, -175.8, -226 and -244; past
        // 3 it stays at -244, and below -1 it is 900. Slots fall as the offset rises, which
        // getScale relies on.
        int offset = index - this.centerIndex;

        if (-1 == offset) {
            // 右侧第1个：完全可见
            return this.spacing;
        } else if (0 == offset) {
            // 中心位置：完全可见（系数为0）
            return 0.0f;
        } else if (1 == offset) {
            // 左侧第1个：大部分可见
            return -(this.sideOffset - 15) - size.getWidth() * 0.029999971f / 2;
        } else if (2 == offset) {
            // 左侧第2个：显示一部分
            return -this.sideOffset - 10 - size.getWidth() * 0.100000024f / 2;
        } else if (3 == offset) {
            // 左侧第3个：只露出最边上一丁点
            return -this.sideOffset - 10 - size.getWidth() * 0.14999998f / 2;
        } else if (offset > 0) {
            // 更左侧：隐藏在左边缘
            return this.edgeX;
        } else {
            // 右侧（向右滑动）：完全隐藏
            return this.size.getWidth() + this.sideOffset;
        }
    }

    /**
     * 根据拖拽位置计算缩放系数
     * @param index 当前位置
     * @param dragX 拖拽的X坐标
     * @param state 拖拽状态
     */
    public final float getScale(int index,float dragX, DragState state) {
        // In Init each slot returns its resting scale; while dragging, dragX is placed between the
        // X of index+1 (previousX) and of index-1 (nextX), and the scale moves linearly between
        // the resting values of those slots.
        int offset = index - this.centerIndex;
        if (-1 == offset) {
            return 1.0f;
        }
        if (0 == offset) {
            // 初始状态下，中心卡片保持原始大小
            if (state == DragState.Init) {
                return 1.0f;
            }
            float currentX = getTabX(index);
            float previousX = getTabX(index + 1);
            float nextX = getTabX(index - 1);
            float pos = dragX;
            // With the slots above, dragX -87.9 lies halfway toward slot 1, giving 1 - 0.5 * 0.03
            // = 0.985.
            if (pos >= previousX && pos < currentX) {
                // 从 1.0 缩小到 0.97
                return 1.0f - Math.max(0f, currentX - pos) / (currentX - previousX) * 0.029999971f;
            } else {
                return 1.0f;
            }
        }
        if (1 == offset) {
            if (state == DragState.Init) {
                return 0.97f;
            }
            float currentX = getTabX(index);
            float previousX = getTabX(index + 1);
            float nextX = getTabX(index - 1);
            float pos = dragX;
            if (pos >= previousX && pos < currentX) {
                // 0.97 → 0.9
                return 0.97f - Math.max(0f, currentX - pos) / (currentX - previousX) * 0.07000005f;
            } else if (pos >= currentX && pos <= nextX) {
                // 0.97 → 1.0
                return Math.max(0f, pos - currentX) / (nextX - currentX) * 0.029999971f + 0.97f;
            } else {
                return 0.9f;
            }
        }
        if (2 == offset) {
            if (state == DragState.Init) {
                return 0.9f;
            }
            float currentX = getTabX(index);
            float previousX = getTabX(index + 1);
            float nextX = getTabX(index - 1);
            float pos = dragX;
            if (pos >= previousX && pos < currentX) {
                // 在当前位置之内，缩放系数仍然保持 90%
                return 0.9f;
            } else {
                // 在当前位置之外，缩放系数逐渐增大直到 97%
                return Math.max(0f, pos - currentX) / (nextX - currentX) * 0.07000005f + 0.9f;
            }
        }
        if (3 == offset) {
            if (state == DragState.Init) {
                return 0.85f;
            }
            float currentX = getTabX(index);
            float previousX = getTabX(index + 1);
            float nextX = getTabX(index - 1);
            float pos = dragX;
            // Here previousX equals currentX (both -244), so this range is empty: dragX -235,
            // halfway to -226, gives 0.875, and any X at or left of -244 gives 0.85 through
            // Math.max.
            if (pos >= previousX && pos < currentX) {
                // 在当前位置之内，缩放系数仍然保持 85%
                return 0.85f;
            } else {
                // 在当前位置之外，缩放系数逐渐增大直到 90%
                return Math.max(0f, pos - currentX) / (nextX - currentX) * 0.049999952f + 0.85f;
            }
        }
        // Further left than slot 3 stays at 0.9; right of slot -1 it is 1.0.
        return (offset > 0) ? 0.9f : 1.0f;
    }

    /**
     * 依据标签索引返回宽度比例
     *
     * @param index 标签索引
     * @return 返回一个间距
     */
    public final float getWidthRatio(int index,float dragX, DragState state) {
        // Returns the gap to the neighbouring slot as a fraction of spacing. With the slots above,
        // offsets 1, 2 and 3 give 175.8/600 = 0.293, 50.2/600 = 0.084 and 18/600 = 0.03, offset -2
        // gives 120/600 = 0.2, and any other offset gives 0.
        int offset = index - this.centerIndex;
        float currentX = getTabX(index);

        if (-2 == offset) {
            return size.getWidth() / 6.0f / spacing;
        }
        if (-1 == offset) {
            return 1; // 右侧第1个：基准间距
        }
        if (0 == offset) {
            // 中心位置：拖动到左侧第1位之间时按距离比例调整
            float leftX = getTabX(index + 1);
            if (dragX >= leftX && dragX < currentX) {
                return (currentX - leftX) / spacing;
            }
            return 1f;
        }
        if (1 == offset) {
            float previousX = getTabX(index - 1);
            return (previousX - currentX) / spacing;
        }
        if (2 == offset) {
            // 与前一位的距离比例
            float previousX = getTabX(index - 1);
            return (previousX - currentX) / spacing;
        }
        if (3 == offset) {
            // 与前一位的距离比例
            float previousX = getTabX(index - 1);
            return (previousX - currentX) / spacing;
        }
        return 0.0f;
    }

    public final float getOffsetRatio(float offset, int index) {
        int tabOffset = index - centerIndex;
        // Only offsets 0 and 1 qualify. The center divides by slot -1 (600), so an offset of 300
        // gives 0.5; slot 1 divides by its own -175.8, giving 1 at 0 and 0 at -175.8.
        if (tabOffset <= 1 && tabOffset > -1) {
            return 1 - offset / (tabOffset == 1 ? getTabX(index) : getTabX(index - 1));
        }
        return 0f;
    }
}
