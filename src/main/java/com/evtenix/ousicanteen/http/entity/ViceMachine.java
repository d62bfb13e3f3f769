/*
 * Holds the layout of one machine: a list of GridBean cells, row, column and grid counts, and
 * is_main and sequence_main values; each accessor reads or writes one field.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class ViceMachine {

    /**
     * No default value, so getGridBeanList returns null until set. Nothing here checks that its
     * size matches grid_number or row_number times column_number.
     */
    private List<GridBean>gridBeanList;
    private int column_number;
    private int grid_number;
    private int row_number;


    private int is_main;
    private int sequence_main;

    public List<GridBean> getGridBeanList() {
        return gridBeanList;
    }

    public void setGridBeanList(List<GridBean> gridBeanList) {
        this.gridBeanList = gridBeanList;
    }

    public int getGrid_number() {
        return grid_number;
    }

    public void setGrid_number(int grid_number) {
        this.grid_number = grid_number;
    }

    public int getRow_number() {
        return row_number;
    }

    public void setRow_number(int row_number) {
        this.row_number = row_number;
    }

    public int getColumn_number() {
        return column_number;
    }

    public void setColumn_number(int column_number) {
        this.column_number = column_number;
    }

    public int getIs_main() {
        return is_main;
    }

    public void setIs_main(int is_main) {
        this.is_main = is_main;
    }

    public int getSequence_main() {
        return sequence_main;
    }

    public void setSequence_main(int sequence_main) {
        this.sequence_main = sequence_main;
    }
}
