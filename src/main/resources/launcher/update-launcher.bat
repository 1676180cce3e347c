@echo off
rem Written by RestartCheckTask, run with cmd /c: waits for the launcher (process @WAIT_PID@) to end,
rem puts the new files (where there are any) in place of the current ones and starts it again.
:wait
ping -n 2 localhost >nul
tasklist /fi "PID eq @WAIT_PID@" | find "@WAIT_PID@" >nul && goto wait
if exist @NEW_DIR_JAVA@ robocopy @NEW_DIR_JAVA@ @CURRENT_DIR_JAVA@ /mir
if exist @NEW_FILE_EXE@ copy /y @NEW_FILE_EXE@ @CURRENT_FILE_EXE@
start "" @CURRENT_FILE_EXE@
