/*
 * Serializable holder for a stop-plan template: its name, id, start and end dates, running flag,
 * creation date and machine type label, plus template_line, the list of per-machine entries. Each
 * entry records a machine's type and offline state, the weekday and meal it stops on, and a
 * related id and name. Fields are public and also reachable through getters and setters.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import java.io.Serializable;
import java.util.List;

public class StopPlanModelBean implements Serializable {
    public String end_date ;
    public String start_date ;
    public String template_id ;
    /**
     * Boxed Boolean, so it stays null when no value is set.
     */
    public Boolean running_flag ;
    public String template_name ;
    public void setEnd_date(String end_date){
        this.end_date = end_date;
    }
    public String getEnd_date(){
        return this.end_date;
    }
    public void setStart_date(String start_date){
        this.start_date = start_date;
    }
    public String getStart_date(){
        return this.start_date;
    }
    public void setTemplate_id(String template_id){
        this.template_id = template_id;
    }
    public String getTemplate_id(){
        return this.template_id;
    }
    public void setRunning_flag(Boolean running_flag){
        this.running_flag = running_flag;
    }
    public Boolean getRunning_flag(){
        return this.running_flag;
    }
    public void setTemplate_name(String template_name){
        this.template_name = template_name;
    }
    public String getTemplate_name(){
        return this.template_name;
    }

    public String getMactype() {
        return mactype;
    }

    public void setMactype(String mactype) {
        this.mactype = mactype;
    }

    /**
     * Text StopPlanMainAdpater shows in the type column of each template row.
     */
    public String mactype;


    public void setCreated_date(String created_date){
        this.created_date = created_date;
    }
    public String getCreated_date(){
        return this.created_date;
    }
    /**
     * Shown as the row date by StopPlanMainAdpater.
     */
    public String created_date ;
    /**
     * Per-machine lines of the template; null until set.
     */
    public List<MachineModel> template_line ;
    /**
     * Non-static inner class: each instance holds a reference to its enclosing StopPlanModelBean,
     * can only be created through one, and serializes that bean along with itself.
     */
    public class MachineModel implements Serializable{

        public String machine_type;
        /**
         * Boxed, so offline can be null as well as true or false.
         */
        public Boolean offline;
        /**
         * Plain ints, so an unset weekday or meal reads as 0.
         */
        public int day_of_week;
        public int meal_type;
        public String related_id;
        public String related_name;
        public String created_date;
        public String template_id;
        public String line_id;

        public void setMachine_type(String machine_type){
            this.machine_type = machine_type;
        }
        public String getMachine_type(){
            return this.machine_type;
        }
        public void setOffline(Boolean offline){
            this.offline = offline;
        }
        public Boolean getOffline(){
            return this.offline;
        }
        public void setDay_of_week(int day_of_week){
            this.day_of_week = day_of_week;
        }
        public int getDay_of_week(){
            return this.day_of_week;
        }
        public void setMeal_type(int meal_type){
            this.meal_type = meal_type;
        }
        public int getMeal_type(){
            return this.meal_type;
        }
        public void setRelated_id(String related_id){
            this.related_id = related_id;
        }
        public String getRelated_id(){
            return this.related_id;
        }
        public void setRelated_name(String related_name){
            this.related_name = related_name;
        }
        public String getRelated_name(){
            return this.related_name;
        }
        public void setCreated_date(String created_date){
            this.created_date = created_date;
        }
        public String getCreated_date(){
            return this.created_date;
        }
        public void setTemplate_id(String template_id){
            this.template_id = template_id;
        }
        public String getTemplate_id(){
            return this.template_id;
        }
        public void setLine_id(String line_id){
            this.line_id = line_id;
        }
        public String getLine_id(){
            return this.line_id;
        }
    }

}
