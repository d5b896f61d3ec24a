package app.log

/** A camera's state as the camera log reports it (CameraAvailable, CameraUnavailable); each names its camera in toString. */
abstract class DepartmentClickListener
