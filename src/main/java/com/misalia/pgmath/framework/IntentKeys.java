package com.misalia.pgmath.framework;

public class IntentKeys {

  /**
   * Name of the shared preferences store; the two keys below are read from it.
   */
  public static String sourceSpName = "sourceSp";
  public static String sourceKeyName = "sourceKey";
  public static String sourceNameKey = "sourceName";
  /**
   * Name of the chosen platform's own preferences store (its ab code); empty until a platform is
   * chosen.
   */
  public static String spName = "";


  public static String urlKeyName = "urlKey";
  public static String h5UrlKey = "h5Url";

  /**
   * Each guide key names one screen's guide.
   */
  public static String guideTeacherHome = "guide_teacher_home";
  public static String guideTeacherWorklist = "guide_teacher_worklist";
  public static String guideStudentHome = "guide_student_home";
  public static String guideStudentExercise = "guide_student_exercise";
  public static String guideTeacherWorkstate = "guide_teacher_workstate";

  public static String switchPage = "swtch";
  public static String indexPage = "index";
}
