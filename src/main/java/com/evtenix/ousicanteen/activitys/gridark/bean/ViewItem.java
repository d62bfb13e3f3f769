/*
 * View model of one machine: name, id, place, and title and subtitle rows as lists of
 * index-to-text maps. Each Grid places one cabinet unit by x, y, rows, columns and slot count,
 * marked main or not and tagged with its machine id.
 */
package com.evtenix.ousicanteen.activitys.gridark.bean;

import java.util.List;
import java.util.Map;

public class ViewItem {

    public String machineName;
    public String machineId;
    public String machinePlace;
    public List<Map<Integer, String>> titles;
    public List<Map<Integer, String>> subtitles;
    public List<Grid> grids;

    public static class Grid {
        public int x;
        public int y;
        public int row;
        public int column;
        public int count;//格口数目
        public int timeOut;//超时时间
        public boolean isMain;
        public String machineId;
        public List<GridData.Position> hostPosion;//主机位置
    }
}
