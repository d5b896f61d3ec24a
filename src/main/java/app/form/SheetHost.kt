package app.form

/** What hosts a sheet and moves it between its positions: the built [sheet.BottomSheetController]. */
typealias SheetHost = sheet.BottomSheetController
