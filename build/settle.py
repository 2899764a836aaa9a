"""Settles build/out-of-build.txt: compiles the normal build and adds each file that fails to the list,
until the build passes. `python3 build/settle.py fresh` empties the list first, so that files that
compile now leave it."""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
out = os.path.join(root, 'build', 'out-of-build.txt')
if len(sys.argv) > 1 and sys.argv[1] == 'fresh':
    open(out, 'w').write('')
while True:
    log = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=root, capture_output=True, text=True).stdout
    if 'BUILD SUCCESS' in log:
        break
    failed = set(re.findall(r'^\[ERROR\].*?target/app-src/([^:\s\[]+\.(?:kt|java))', log, re.M))
    if not failed:
        sys.exit(log[-3000:])
    listed = set(l.strip() for l in open(out) if l.strip())
    open(out, 'w').write(''.join(f + '\n' for f in sorted(listed | failed)))
    print('out:', len(listed | failed), flush=True)
